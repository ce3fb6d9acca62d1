/*
 * Feeds the home screen's horizontal strip with the same item layout BlogDomainAdapter uses. Each
 * created card is forced to itemWidth, and each bind sets the title, date and thumbnail from the
 * list it was given.
 */
package app.blog.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.DateUtils
import app.ticket.api.TicketApiUrls
import com.bumptech.glide.Glide
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.databinding.ItemBlogHorizontalBinding

/**
 * The home screen's row of blog cards, each itemWidth pixels wide; a tap hands the blog to the
 * listener.
 */
class BlogHorizontalAdapter(
    private val listener: BlogListener,
    private val blogs: List<BlogDomainDao>,
    private val itemWidth: Int
) : RecyclerView.Adapter<BlogHorizontalAdapter.BlogViewHolder>() {

    interface BlogListener {
        fun onBlogSelected(blog: BlogDomainDao)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogViewHolder {
        val binding = ItemBlogHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The width is fixed in pixels when the holder is created; an itemWidth of 0 gives
        // zero-width cards.
        binding.root.layoutParams = binding.root.layoutParams.apply { width = itemWidth }
        return BlogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlogViewHolder, position: Int) {
        val blog = blogs[position]
        holder.binding.tvBlogTitle.text = blog.title
        // createdAt is in epoch milliseconds, shown as e.g. "05 Maret 2024"
        holder.binding.tvBlogDate.text = DateUtils.formatMillis(blog.createdAt, TicketApiUrls.dateFormatLong)
        // No placeholder is set, unlike BlogDomainAdapter with virtualLoading. Glide replaces any
        // earlier request on the recycled view.
        Glide.with(holder.binding.ivBlog).load(blog.thumbnailPath).into(holder.binding.ivBlog)
        // Reset on each bind so the tap reports the blog at this position.
        holder.binding.root.setOnClickListener { listener.onBlogSelected(blog) }
    }

    override fun getItemCount(): Int = blogs.size

    class BlogViewHolder(val binding: ItemBlogHorizontalBinding) : RecyclerView.ViewHolder(binding.root)
}
