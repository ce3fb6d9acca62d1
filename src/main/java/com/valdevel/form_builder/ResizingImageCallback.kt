/*
 * Image load callback that shows the ImageView and hides the fallback layout on success or a
 * delivered bitmap, and does the reverse on failure; a bitmap also resizes the view to fit a
 * size-by-size box.
 */
package com.valdevel.form_builder

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

internal class ResizingImageCallback(val imageView: ImageView, val fallbackLayout: LinearLayout, val size: Int) : svg.ImageLoadCallback {
    override fun onFailure() {
        imageView.visibility = View.GONE
        fallbackLayout.visibility = View.VISIBLE
    }

    override fun onSuccess() {
        imageView.visibility = View.VISIBLE
        fallbackLayout.visibility = View.GONE
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        imageView.visibility = View.VISIBLE
        fallbackLayout.visibility = View.GONE
        val w = bitmap.width
        val h = bitmap.height
        // The longer side gets the full size, the other keeps the aspect ratio.
        var iw = 0
        var ih = 0
        if (w > h) {
            iw = size
            // Example: a 400x200 bitmap with size 100 gives 100x50; integer division truncates, so
            // 300x7 gives 100x2.
            ih = h * size / w
        } else if (h > w) {
            ih = size
            iw = w * size / h
        } else {
            iw = size
            ih = size
        }
        // The cast requires the ImageView's parent to be a LinearLayout; other params would throw.
        val params = (imageView.layoutParams as LinearLayout.LayoutParams)
        params.width = iw
        params.height = ih
        // Assigning the params back makes the view request a layout pass with the new size.
        imageView.layoutParams = params
    }
}
