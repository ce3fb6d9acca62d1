/*
 * Shows an editable strip of attachment strings through a ListAdapter. An empty string at position
 * 0 is drawn as an add tile, and every other item as a removable thumbnail. Image items load
 * without authorization, and other items get a grey tile and a type label. Row taps go through
 * ItemClickListener, which applies the same position-0 rule to choose between add and item clicks.
 * Close-icon taps go through RemoveClickListener.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.files.FileUtils
import app.res.ids.ColorRes
import app.res.ids.DrawableIds
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import com.valdevel.core.ValdevelApp
import svg.load

/**
 * Items arrive through ListAdapter submissions and are diffed with StringDiffCallback.
 */
class AttachmentEditAdapter(val listener: EditListener) :
    ListAdapter<String, AttachmentEditAdapter.EditableViewHolder>(StringDiffCallback()) {

    /**
     * This is set in onCreateViewHolder, which always runs before a holder is bound.
     */
    lateinit var context: Context

    interface EditListener {
        fun onItemClick(position: Int, item: String?)
        fun onAddClick()
        fun onRemoveClick()
    }

    class EditableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root = view as RelativeLayout
        val ivFoto = itemView.findViewById<ImageView>(ResourceIds.iv_foto)!!
        val tvType = itemView.findViewById<TextView>(ResourceIds.tv_type)!!
        val ivAdd = itemView.findViewById<ImageView>(ResourceIds.iv_add)!!
        val ivClose = itemView.findViewById<ImageView>(ResourceIds.iv_close)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditableViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_attach_editable, parent, false)

        context = parent.context

        return EditableViewHolder(view)
    }

    override fun onBindViewHolder(holder: EditableViewHolder, position: Int) {
        val item = getItem(position)

        // Cleared because holders are reused and only some branches below set the label.
        holder.tvType.text = null

        val ivAdd = holder.ivAdd
        val ivClose = holder.ivClose

        // an empty first item is the "add" slot
        if (position == 0 && item == "") {
            ivClose.visibility = View.INVISIBLE
            ivAdd.visibility = View.VISIBLE

            ValdevelApp.Companion.requireInstance().load(
                path = null,
                isUrl = true,
                imageView = holder.ivFoto,
                placeHolder = DrawableIds.shape_rounded_8_transparent_dash_primary_3,
                errorPlaceholder = DrawableIds.shape_rounded_8_transparent_dash_primary_3,
                    authorization = null
            )
        } else {
            // The label shows the second dot-separated segment: doc.pdf gives pdf. Image items get
            // no label.
            if (!TextUtils.isEmpty(item) && item!!.contains(".")) {
                val list = item.split(".").toTypedArray()
                if (!FileUtils.isImageUrl(item)) {
                    holder.tvType.text = list[1]
                }
            }

            // Non-add rows swap the icons back, which matters when a holder last showed the add
            // slot.
            ivClose.visibility = View.VISIBLE
            ivAdd.visibility = View.GONE

            if (FileUtils.isImageUrl(item)) {
                context.load(
                    path = item,
                    isUrl = true,
                    imageView = holder.ivFoto,
                    placeHolder = DrawableIds.ic_app,
                    errorPlaceholder = DrawableIds.ic_app,
                    authorization = null
                )
            }
            else {
                // Clears any earlier image before the grey tile is painted.
                holder.ivFoto.setImageResource(0)
                holder.ivFoto.setBackgroundColor(ContextCompat.getColor(context, ColorRes.grey_3))
            }
        }

        // The position is read at click time and passed to the listener with the item.
        holder.root.setOnClickListener { v ->
            val pos = holder.adapterPosition
            // NO_POSITION means the holder no longer maps to an adapter item, so the click is
            // dropped.
            if (pos != RecyclerView.NO_POSITION) {
                // The item is fetched again at the current position rather than taken from bind
                // time.
                ItemClickListener(holder.root, pos, getItem(pos), this@AttachmentEditAdapter).onClick(v)
            }
        }

        // The close icon always ends in onRemoveClick, which receives neither item nor position.
        ivClose.setOnClickListener(
            RemoveClickListener(ivClose, this, item)
        )
    }

    /**
     * Both checks use string equality. An edited string therefore diffs as a removal plus an
     * insertion rather than a change, and equal strings count as the same item.
     */
    class StringDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem.equals(newItem)
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

}
