package svg

import android.graphics.Bitmap

/** Told how an image load of a form builder widget ended. */
interface ImageLoadCallback {
    /** The image could not be loaded. */
    fun onFailure()

    /** The image is shown (a drawable that is not a bitmap). */
    fun onSuccess()

    /** The image is shown and was loaded as this bitmap. */
    fun onBitmapLoaded(bitmap: Bitmap)
}
