/*
 * Renders tax attachment rows, each with its name, an optional template download link and either
 * an upload icon or an attached state, and turns taps into AttachmentActionListener calls through
 * three small click-listener classes. Items come from the list submitted to ListAdapter and are
 * diffed by AttachmentDiffCallback. The context field is filled in onCreateViewHolder and read
 * while binding, so binding depends on a holder having been created through this adapter first.
 */
package app.tax.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import taxbinding.ItemAttachmentBinding
import co.id.valdevel.installer_smartgov_lite.R

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao

class AttachmentAdapter(val listener: AttachmentActionListener)
    : ListAdapter<TaxAttachmentDomainDao, AttachmentAdapter.AttachmentViewHolder>(AttachmentDiffCallback()) {
    interface AttachmentActionListener {
        fun onDownloadTemplate(marker:TaxAttachmentDomainDao)
        fun onAttachFile(position: Int,filePath:String?)
        fun onCancelFile(position: Int)
    }

    class AttachmentViewHolder(binding: ItemAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {
        val attachCard: CardView = binding.llAttachFile
        val fileNameText: TextView = binding.tvFileName
        val downloadLayout: LinearLayout = binding.llDownloadTemplate
        val hintText: TextView = binding.tvFileHint
        val cancelText: TextView = binding.tvCancel
        val uploadIcon: AppCompatImageView = binding.ivUpload
        val attachNoteText: TextView = binding.tvAttachNote
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        context = parent.context
        return AttachmentViewHolder(
            ItemAttachmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Set from the parent in onCreateViewHolder; onBindViewHolder reads it with !! for the hint
     * color, so it must be non-null by the time rows bind.
     */
    var context: Context? = null

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = getItem(position)
        holder.fileNameText.text = item.nama
        // The note is reset on every bind because holders are reused; it is shown again only when
        // the check below matches.
        holder.attachNoteText.visibility = View.GONE
        holder.attachNoteText.text = null
        // Status 1 puts an asterisk drawable at the end of the name; any other status, or a
        // missing context, sets it to null, which clears an icon left on a recycled row.
        val asteriskIcon:Drawable? = if (item.status == 1 && context != null) context?.let { ContextCompat.getDrawable(it, R.drawable.ic_asterisk_symbol) } else null
        // Power-of-attorney attachments get an extra note
        if(item.status == 2 && "${item.kodeJenisLampiran}" == "02" && "${item.nama}".contains("surat kuasa",true)){
            holder.attachNoteText.visibility = View.VISIBLE
            holder.attachNoteText.text = ValdevelApp.getInstance().getString(R.string.procuration_attachment)
        }
        holder.fileNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, asteriskIcon, null)
        holder.hintText.text = "${ValdevelApp.getInstance().getString(R.string.attach)} ${item.nama}"
        // The link is hidden first and shown only when templateFileName is non-empty, so a
        // recycled row never keeps a previous item's link.
        holder.downloadLayout.visibility = View.GONE
        if(!item.templateFileName.isNullOrEmpty()) {
            holder.downloadLayout.visibility = View.VISIBLE
            holder.downloadLayout.setOnClickListener(TemplateDownloadClickListener(holder.downloadLayout, this, item))
        }
        // Hint color: grey with no file, green once filePath is set, red with the cancel text
        // shown when a file is set but sendStatus is 0. For example, filePath "a.pdf" with
        // sendStatus 1 gives green and no cancel text.
        var hintColorId = R.color.grey_2
        if (item.filePath.isNullOrEmpty()) {
            holder.cancelText.visibility = View.GONE
            holder.uploadIcon.visibility = View.VISIBLE
        } else {
            hintColorId = R.color.green_1
            holder.cancelText.visibility = View.GONE
            if (item.sendStatus == 0) {
                hintColorId = R.color.red_1
                holder.cancelText.visibility = View.VISIBLE
            }
            holder.uploadIcon.visibility = View.GONE
        }

        holder.hintText.setTextColor(ContextCompat.getColor(context!!,hintColorId))
        // Both listeners capture the position at bind time; a cancel tap reaches onCancelFile only
        // if the bound item has a non-empty filePath.
        holder.attachCard.setOnClickListener(AttachFileClickListener(holder.attachCard,this,position,item))
        holder.cancelText.setOnClickListener(CancelFileClickListener(holder.cancelText,item,this,position))
    }

    class  AttachmentDiffCallback : DiffUtil.ItemCallback<TaxAttachmentDomainDao>() {
        override fun areItemsTheSame(oldItem: TaxAttachmentDomainDao, newItem: TaxAttachmentDomainDao): Boolean {
            // Rows are matched by kodeJenisLampiran compared case-sensitively, so two entries with
            // the same code are treated as the same row.
            return oldItem.kodeJenisLampiran.equals(newItem.kodeJenisLampiran, false)
        }

        override fun areContentsTheSame(
            oldItem: TaxAttachmentDomainDao,
            newItem: TaxAttachmentDomainDao
        ): Boolean {
            // Contents are compared with ==, the equals of TaxAttachmentDomainDao, to decide
            // whether a matched row needs rebinding.
            return oldItem == newItem
        }

    }
}
