/*
 * Builds one Glide request from the URL and the two resource ids, adds center-cropping only when
 * asked, then hands it to the target view, which Glide fills once the load ends.
 */
package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows the picture at imageUrl (a local path or a URL) in target with Glide, center-cropped when
 * isCenterCrop; placeHolderResId shows while it loads and errorResId when it can't (or when the
 * URL is null).
 */
fun Context.loadImage(imageUrl: String?, isCenterCrop: Boolean, target: ImageView, placeHolderResId: Int, errorResId: Int) {
    var request = Glide.with(this).load(imageUrl).placeholder(placeHolderResId).error(errorResId)
    if (isCenterCrop) request = request.centerCrop()
    request.into(target)
}
