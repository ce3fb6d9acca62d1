package app.result.contract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity

/**
 * An [ActivityResultContract] to take a picture, saving it into the provided [Uri].
 *
 * The result is `true` if the camera activity reported success.
 *
 */
class TakePictureContract : ActivityResultContract<Uri, Boolean>() {
    override fun createIntent(input: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)

    /**
     * Only the result code counts. The returned intent is ignored because the picture goes to the
     * Uri given in createIntent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK

    override fun getSynchronousResult(
        activity: ComponentActivity,
        input: Uri
    ): SynchronousResult<Boolean>? = null
}
