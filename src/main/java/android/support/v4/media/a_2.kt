package android.support.v4.media

import android.view.View
import com.valdevel.core.ValdevelApp
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The app's click-logging helper (g: a click on a view is logged as a selected item), and e:
 * OkHttp's RequestBody.create of a text with its media type.
 */
object a_2 {
    @JvmStatic
    fun g(view: View, app: Any?, item: Any?) {
        ValdevelApp.logSelectItem(item)
    }

    @JvmStatic
    fun e(
        mediaTypes: MediaType.Companion,
        contentType: String,
        requestBodies: RequestBody.Companion,
        content: String
    ): RequestBody = with(requestBodies) {
        content.toRequestBody(with(mediaTypes) { contentType.toMediaTypeOrNull() })
    }
}
