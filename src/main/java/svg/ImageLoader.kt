package svg

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import java.io.File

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
