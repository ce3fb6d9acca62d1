/*
 * Shows photo path strings in square cells of imageSize pixels. An empty first item is drawn as an
 * add-photo slot, and every other item shows either the loaded image or a grey tile labelled with
 * its extension. A tap on any cell calls onAddPhoto, and the close button calls onPhotoRemove.
 * context is captured when holders are created, before any bind reads it.
 */
package com.valdevel.component_base_feature.cameraExpert

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import camera.IndexClickListener
import camera.clickWithDebounce
import com.valdevel.core.ValdevelApp
import databinding.ItemCameraExpertBinding
import image.loadImage
import resources.R
import util.isImageUrl

class CameraExpertAdapter(
    val listener: CameraExpertListener,
    val imageSize: Int
) : ListAdapter<String, CameraExpertAdapter.ViewHolder>(DiffCallback()){

    /**
     * Overwritten from the parent in every onCreateViewHolder; onBindViewHolder reads it for image
     * loading and colours.
     */
    lateinit var context: Context

    interface CameraExpertListener {
        fun onAddPhoto()
        fun onPhotoClick(position: Int, photo: String)
        fun onPhotoRemove(position: Int)
    }

    /**
     * Identity and contents both use string equality, so changing an item's path is diffed as a
     * removal plus an insertion.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder  {
        val viewHolder = ViewHolder(
            ItemCameraExpertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        context = parent.context
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val photo = getItem(position)
        // Every cell is forced square at imageSize, whatever the layout file says.
        val params = holder.rlFoto.layoutParams
        params.width = imageSize
        params.height = imageSize
        holder.rlFoto.layoutParams = params
        // Holders are recycled, so the extension label is cleared first; otherwise a previous
        // file's extension would remain.
        holder.tvType.text = null
        // An empty first item is the "add photo" slot
        if (position == 0 && photo == "") {
            holder.ivClose.visibility = View.INVISIBLE
            holder.ivAdd.visibility = View.VISIBLE

            // Passes a null url, with the dashed outline drawable as both placeholder and error
            // image.
            ValdevelApp.getApplicationInstance()
                .loadImage(
                    imageUrl = null,
                    isCenterCrop = true,
                    target = holder.ivFoto,
                    placeHolderResId = R.drawable.shape_rounded_8_transparent_dash_primary_3,
                    errorResId = R.drawable.shape_rounded_8_transparent_dash_primary_3
                )
        } else {
            // The label is the second dot-separated segment of a non-image path: "scan.pdf" gives
            // "pdf", but "a.b.pdf" gives "b".
            if (!TextUtils.isEmpty(photo)) {
                if (photo.contains(".")) {
                    val photoData = photo.split(".")
                    if (!photo.isImageUrl()) {
                        holder.tvType.text = photoData[1]
                    }
                }
            }
            holder.ivClose.visibility = View.VISIBLE
            holder.ivAdd.visibility = View.GONE
            if (photo.isImageUrl()) {
                context.loadImage(
                    imageUrl = photo,
                    isCenterCrop = true,
                    target = holder.ivFoto,
                    placeHolderResId = R.drawable.ic_app,
                    errorResId = R.drawable.ic_app

                )
            } else {
                // Non-image files get no drawable, just a grey background.
                holder.ivFoto.apply {
                    setImageResource(0)
                    setBackgroundColor(ContextCompat.getColor(this@CameraExpertAdapter.context, R.color.grey_3))
                }
            }
        }
        // The override ignores its position and data, so photo cells also call onAddPhoto.
        holder.rlFoto.setOnClickListener(object : IndexClickListener(holder.rlFoto, position, photo) {
            override fun onClick(view: View, position: Int, data: String?) {
                listener.onAddPhoto()
            }
        })
        // Reports the holder's current adapter position at click time.
        holder.ivClose.clickWithDebounce {
             val currentPosition = holder.adapterPosition
             // NO_POSITION occurs while the holder is being removed or awaiting layout; such
             // clicks are dropped.
             if (currentPosition != RecyclerView.NO_POSITION) {
                 listener.onPhotoRemove(currentPosition)
             }
        }
    }

    class ViewHolder(binding: ItemCameraExpertBinding) : RecyclerView.ViewHolder(binding.root) {
        val rlFoto = binding.rlFoto
        val ivFoto = binding.ivFoto
        val tvType = binding.tvType
        val ivAdd = binding.ivAdd
        val ivClose = binding.ivClose
    }

}
