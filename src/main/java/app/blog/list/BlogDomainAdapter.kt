/*
 * Adapts the view model's blog list to full-width cards: each bind writes the title and the
 * formatted creation date, shows or hides the thumbnail, and sets the tap. blogs is held by
 * reference, so new rows appear only after the owner notifies the adapter of appended items.
 */
package app.blog.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.DateUtils
import app.ticket.api.TicketApiUrls
import co.id.valdevel.installer_smartgov_lite.R
import com.bumptech.glide.Glide
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.databinding.ItemBlogHorizontalBinding

/**
 * The blog screen's list, one full-width card a blog; a tap hands the blog to the listener. The
 * rows are read from blogs itself, the list the view model appends its pages to. With
 * virtualLoading a thumbnail shows a placeholder while it loads; simpleRecycler (the officer's
 * content list) leaves the thumbnails out.
 */
class BlogDomainAdapter(
    private val listener: BlogAdapterListener,
    private val blogs: List<BlogDomainDao>,
    private val virtualLoading: Boolean,
    private val simpleRecycler: Boolean
) : RecyclerView.Adapter<BlogDomainAdapter.BlogViewHolder>() {

    interface BlogAdapterListener {
        fun onBlogClick(blog: BlogDomainDao)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogViewHolder {
        val binding = ItemBlogHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The item layout is the one the home row gives a fixed pixel width; here it is stretched
        // to the list's width.
        binding.root.layoutParams = binding.root.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        return BlogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlogViewHolder, position: Int) {
        val blog = blogs[position]
        holder.binding.tvBlogTitle.text = blog.title
        holder.binding.tvBlogDate.text = DateUtils.formatMillis(blog.createdAt, TicketApiUrls.dateFormatLong)
        // Set on every bind because a recycled holder keeps whatever visibility it had for its
        // previous blog.
        holder.binding.ivBlog.visibility = if (simpleRecycler) View.GONE else View.VISIBLE
        if (!simpleRecycler) {
            // Glide ties the request to the ImageView, so a new request for a recycled holder
            // replaces its previous one.
            val request = Glide.with(holder.binding.ivBlog).load(blog.thumbnailPath)
            (if (virtualLoading) request.placeholder(R.drawable.img_picture) else request).into(holder.binding.ivBlog)
        }
        // Rebound on each bind so the tap reports the blog at this position, not the one the
        // holder first showed.
        holder.binding.root.setOnClickListener { listener.onBlogClick(blog) }
    }

    override fun getItemCount(): Int = blogs.size

    class BlogViewHolder(val binding: ItemBlogHorizontalBinding) : RecyclerView.ViewHolder(binding.root)
}
