/*
 * Image-load callback for a category icon. When loading fails and the category has an initial, it
 * hides the avatar and shows the initial instead. Success and loaded bitmaps change nothing, so
 * the binding code must reset visibility itself.
 */
package app.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import svg.ImageLoadCallback

class InitialsFallbackCallback(
    private val dao: CategoryDomainDao,
    private val avatar: ImageView,
    private val initialText: TextView
) : ImageLoadCallback {

    override fun onFailure() {
        dao.initial?.let { initial ->
            // jika ikon gagal load, tampil initial
            avatar.visibility = View.GONE
            initialText.visibility = View.VISIBLE
            initialText.text = initial
        }
    }

    override fun onSuccess() { /* no-op */
    }

    override fun onBitmapLoaded(bitmap: Bitmap) { /* no-op */
    }
}
