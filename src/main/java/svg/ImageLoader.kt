package svg

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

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
        val source: Any? = if (path != null && path.startsWith("http") && !authorization.isNullOrEmpty()) {
            GlideUrl(path, LazyHeaders.Builder().addHeader("Authorization", authorization).build())
        } else path
        var request = Glide.with(context).load(source)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (error != 0) request = request.error(error)
        if (rounded) request = request.transform(CenterCrop(), RoundedCorners(16))
        request.into(imageView)
    }
}

/**
 * Shows an image in imageView with Glide: an address (isUrl) with the authorization header when
 * one is given, else a local file; the placeholders stand while it loads and when it fails.
 */
fun Context.load(path: String?, isUrl: Boolean, imageView: ImageView, placeHolder: Int, errorPlaceholder: Int, authorization: String?) {
    val source: Any? = when {
        TextUtils.isEmpty(path) -> null
        isUrl && path!!.startsWith("http") && !TextUtils.isEmpty(authorization) ->
            GlideUrl(path, LazyHeaders.Builder().addHeader("Authorization", authorization!!).build())
        isUrl && path!!.startsWith("http") -> path
        else -> File(path!!)
    }
    Glide.with(this).load(source).placeholder(placeHolder).error(errorPlaceholder).into(imageView)
}
