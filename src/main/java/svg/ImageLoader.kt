package svg

import android.content.Context
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import co.id.valdevel.installer_smartgov_lite.R

/** Loads the app's pictures (a local path or a URL) into their image views with Glide. */
object ImageLoader {
    /**
     * Shows the picture at path in imageView: an http address goes with authorization as its
     * Authorization header when one is given; rounded rounds its corners; placeholder shows while
     * it loads and error when it can't (0 for none).
     */
    @JvmStatic
    fun loadImage(
        context: Context?, path: String?, authorization: String?, rounded: Boolean,
        imageView: ImageView, placeholder: Int, error: Int
    ) {
        if (context == null) return
        var request = Glide.with(context).load(source(path, authorization))
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (error != 0) request = request.error(error)
        if (rounded) request = request.transform(CenterCrop(), RoundedCorners(16))
        request.into(imageView)
    }

    /**
     * Shows the picture at path in imageView, with authorization as the Authorization header of an
     * http address when one is given. progressBar shows while it loads and hides when it is shown
     * or fails; a picture that can't be had shows the not-found picture.
     */
    @JvmStatic
    fun loadImage(context: Context?, path: String?, authorization: String?, progressBar: ProgressBar?, imageView: ImageView) {
        if (context == null) return
        progressBar?.visibility = View.VISIBLE
        Glide.with(context).load(source(path, authorization)).error(R.drawable.img_action_not_found)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    progressBar?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    progressBar?.visibility = View.GONE
                    return false
                }
            })
            .into(imageView)
    }

    internal fun source(path: String?, authorization: String?): Any? =
        if (path != null && path.startsWith("http") && !authorization.isNullOrEmpty()) {
            GlideUrl(path, LazyHeaders.Builder().addHeader("Authorization", authorization).build())
        } else path
}

/** ImageLoader.loadImage under the name the attachment list calls it by (isUrl: path is an address). */
fun Context.load(path: String?, isUrl: Boolean, imageView: ImageView, placeHolder: Int, errorPlaceholder: Int, authorization: String?) =
    ImageLoader.loadImage(this, path, authorization, false, imageView, placeHolder, errorPlaceholder)

/** Context.load that tells fallbackCallback how the load ended (a service's icon gives way to its initial when it fails). */
fun Context.load(
    path: String?, authorization: String?, isUrl: Boolean, imageView: ImageView, placeHolder: Int, errorPlaceholder: Int,
    fallbackCallback: ImageLoadCallback
) {
    Glide.with(this).load(ImageLoader.source(path, authorization)).placeholder(placeHolder).error(errorPlaceholder)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                fallbackCallback.onFailure()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (resource is BitmapDrawable) fallbackCallback.onBitmapLoaded(resource.bitmap) else fallbackCallback.onSuccess()
                return false
            }
        }).into(imageView)
}
