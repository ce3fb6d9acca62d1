/*
 * Shows attachment slots in a RecyclerView and sends their taps to an AttachmentActionListener.
 * Updates go through ListAdapter with AttachmentDiffCallback, so rows are matched by attachmentId
 * and redrawn only when the new item no longer equals the old one. onCreateViewHolder inflates the
 * row and stores the parent's context, which onBindViewHolder later uses to resolve the asterisk
 * and the hint colour. Each bind sets the name, label, template button, upload button and icon
 * from one AttachmentDomainDao. It then wires the card, template and upload listener classes,
 * which all end in the listener interface.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.UploadFileBinding
import app.res.ids.ColorRes
import app.res.ids.DrawableIds
import app.res.ids.LayoutIds
import app.res.ids.StringRes
import app.util.color.ColorCompat
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

class AttachmentListAdapter(val listener: AttachmentActionListener): ListAdapter<AttachmentDomainDao, RecyclerView.ViewHolder>(
    AttachmentDiffCallback()
)  {

    /**
     * Null until the first onCreateViewHolder. Binding reads it for drawables and colours, and the
     * asterisk is left off while it is still null.
     */
    var context: Context? = null

    /**
     * Receives every row action; the click listener classes reach it through adapter.listener.
     */
    interface AttachmentActionListener {
        fun onFileClick(pos: Int, filePath: String?)
        fun onUploadClick(pos: Int)
        fun onTemplateClick(path: String?, title: String)
    }

    class AttachmentDiffCallback : DiffUtil.ItemCallback<AttachmentDomainDao>() {
        override fun areItemsTheSame(oldItem: AttachmentDomainDao, newItem: AttachmentDomainDao): Boolean {
            // Identity is attachmentId, so a changed file path on the same slot is treated as an
            // update of one row rather than a remove plus an insert.
            return oldItem.attachmentId == newItem.attachmentId
        }

        override fun areContentsTheSame(oldItem: AttachmentDomainDao, newItem: AttachmentDomainDao): Boolean {
            return oldItem == newItem
        }
    }

    class AttachmentViewHolder(compositeBinding: UploadFileBinding): RecyclerView.ViewHolder(compositeBinding.root){
        val card = compositeBinding.attachFileCard
        val nameText = compositeBinding.fileNameText
        val templateButton = compositeBinding.downloadTemplateLayout
        val attachLabel = compositeBinding.fileHintText
        val uploadButton = compositeBinding.cancelText
        val fileIcon = compositeBinding.uploadIcon
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int){
        // The cast holds because onCreateViewHolder only ever returns an AttachmentViewHolder.
        val viewHolder = holder as AttachmentViewHolder
        val attachment = getItem(pos)

        //mengatur nama attachment dan tanda bintang
        val attachName = attachment.name
        viewHolder.nameText.text = attachName
        val currentContext = context
        val isMandatory = attachment.status == 1 // status = 1 ada bintang (wajib diisi), selain itu tidak ada bintang
        val asteriskDrawable = if (isMandatory && currentContext != null) {
            ColorCompat.DrawableResolver.resolve(currentContext, DrawableIds.ic_asterisk_symbol)
        } else {
            null
        }
        viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, asteriskDrawable, null)

        //mengatur attachLabel (Attach + nama lampiran)
        val attachLabel = ValdevelApp.applicationInstance.getString(StringRes.attach) + " " + attachment.name
        viewHolder.attachLabel.text = attachLabel

        //mengatur tombol download template
        viewHolder.templateButton.visibility = View.GONE
        if (!attachment.templateFilePath.isNullOrEmpty()) {
            viewHolder.templateButton.visibility = View.VISIBLE
            viewHolder.templateButton.setOnClickListener(AttachmentTemplateClickListener(viewHolder.templateButton, this, attachment))
        }

        //mengatur tombol upload
        var fileHintColor = ColorRes.grey_2
        //apakah sudah dipilih / belum
        if (attachment.filePath.isNullOrEmpty()) {
            viewHolder.uploadButton.visibility = View.GONE
            viewHolder.fileIcon.visibility = View.VISIBLE
        } else {
            fileHintColor = ColorRes.green_1
            viewHolder.uploadButton.visibility = View.GONE

            //cek sudah terkirim atau belum
            if (attachment.sendStatus == 0) {
                viewHolder.uploadButton.visibility = View.VISIBLE
                fileHintColor = ColorRes.red_1
            }
            viewHolder.fileIcon.visibility = View.GONE
        }
        val majorHintColor = ColorCompat.ColorResolver.resolve(context, fileHintColor)
        viewHolder.attachLabel.setTextColor(majorHintColor)

        //klik card
        viewHolder.card.setOnClickListener { v ->
            val currentPos = viewHolder.adapterPosition
            if (currentPos != RecyclerView.NO_POSITION) {
                AttachmentDownloadClickListener(viewHolder.card, this@AttachmentListAdapter, currentPos, attachment).onClick(v)
            }
        }

        //klik tombol upload
        viewHolder.uploadButton.setOnClickListener { v ->
            val currentPos = viewHolder.adapterPosition
            if (currentPos != RecyclerView.NO_POSITION) {
                AttachmentUploadClickListener(viewHolder.uploadButton, attachment, this@AttachmentListAdapter, currentPos).onClick(v)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = UploadFileBinding.bind(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_attach, parent, false)
        )
        // Stored so that binding has a context; each new holder overwrites it with the latest
        // parent's context.
        context = parent.context
        return AttachmentViewHolder(binding)
    }
}
