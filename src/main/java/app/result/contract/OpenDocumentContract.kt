package app.result.contract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity

/**
 * An [ActivityResultContract] to prompt the user to open a document, receiving its contents as
 * a [Uri].
 *
 * @see Intent.ACTION_OPEN_DOCUMENT
 * @see Intent.EXTRA_MIME_TYPES
 */
class OpenDocumentContract : ActivityResultContract<Array<String>, Uri?>() {
    override fun createIntent(input: Array<String>): Intent {
        // The type matches every MIME type, so only EXTRA_MIME_TYPES narrows which documents can
        // be picked.
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
            .setType("*/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Any result code other than RESULT_OK gives null, even when the intent carries a Uri.
        return intent.takeIf { resultCode == Activity.RESULT_OK }
            ?.data
    }

    override fun getSynchronousResult(
        activity: ComponentActivity,
        input: Array<String>,
    ): SynchronousResult<Uri?>? {
        return null
    }
}
