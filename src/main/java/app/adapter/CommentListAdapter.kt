/*
 * Shows comments in a RecyclerView, each row with author details, date, text, an optional delete
 * button and a horizontal nested list of its files. Rows come from the list given at construction,
 * and bind reads the comment's status to choose between a normal style and a grey italic style.
 * Delete taps go through CommentDeleteClickListener to CommentActionListener. Taps on files go to
 * the AttachmentAdapter listener passed in.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemCommentBinding
import app.files.DateUtils
import app.res.base.BaseColorRes
import app.res.ids.LayoutIds
import app.util.color.ColorCompat
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.core.ValdevelApp
import com.google.android.material.internal.g_2

class CommentListAdapter(
    val attachmentListener: AttachmentAdapter.AttachmentListener,
    private val comments: List<CommentDomainDao>,
    val actionListener: CommentActionListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Set by onCreateViewHolder and used to build the nested list's layout manager.
     */
    var context: Context? = null

    interface CommentActionListener{
        fun onDeleteClick(pos: Int, comment: CommentDomainDao)
    }

    class CommentViewHolder(compositeBinding: ItemCommentBinding): RecyclerView.ViewHolder(compositeBinding.root) {
        val departmentText = compositeBinding.departmentText
        val jobText = compositeBinding.jobText
        val nameText = compositeBinding.nameText
        val dateText = compositeBinding.dateText
        val deleteAction = compositeBinding.deleteAction
        val commentText = compositeBinding.descriptionText
        val attachmentList = compositeBinding.attachmentList
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int){
        val viewHolder = holder as CommentViewHolder
        val comment = comments[pos]

        //mengatur nama opd/departemen
        viewHolder.departmentText.text = comment.dinas

        //mengatur nama jabatan
        viewHolder.jobText.text = comment.jabatan

        //mengatur nama user pembuat comment
        viewHolder.nameText.text = comment.name

        //mengatur tanggal comment
        viewHolder.dateText.text = DateUtils.formatMillis(comment.createdAt, "dd MMM yyyy HH:mm")

        //mengatur deskripsi
        viewHolder.commentText.text = comment.comment
        // Defaults for a recycled row are delete hidden and files shown, so only the status branch
        // below can change them.
        viewHolder.deleteAction.visibility = View.GONE
        viewHolder.attachmentList.visibility = View.VISIBLE

        //status = 1 => teks normal dan tombol hapus bisa tampil
        //selain itu teks miring abu-abu dan daftar lampiran disembunyikan
        if (comment.status == 1) {
            viewHolder.commentText.setTextColor(ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, BaseColorRes.black_2))
            viewHolder.commentText.setTypeface(null, Typeface.NORMAL)
            // The delete button needs all three conditions: status 1, showDeleteAction, and
            // g_2.w() true. For example, status 1 with showDeleteAction false keeps it hidden.
            if (comment.showDeleteAction && g_2.w()) viewHolder.deleteAction.visibility = View.VISIBLE
        } else {
            viewHolder.commentText.setTextColor(ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, BaseColorRes.grey_2))
            viewHolder.commentText.setTypeface(null, Typeface.ITALIC)
            viewHolder.attachmentList.visibility = View.GONE
        }

        //mengatur daftar file / attachment
        val adapterFile = AttachmentAdapter(attachmentListener, comment.files)
        viewHolder.attachmentList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewHolder.attachmentList.adapter = adapterFile

        // pos is the position at bind time and is passed unchanged to onDeleteClick when the
        // button is tapped.
        viewHolder.deleteAction.setOnClickListener(CommentDeleteClickListener(viewHolder.deleteAction, comment, this, pos))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView  = LayoutInflater.from(parent.context).inflate(LayoutIds.item_comment, parent, false)
        val binding = ItemCommentBinding.bind(itemView)
        context = parent.context
        return CommentViewHolder(binding)
    }
}
