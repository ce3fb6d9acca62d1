package app.result.contract

import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that supports launching arbitrary [Intent]s using the Activity
 * Result APIs.
 *
 */
class StartActivityForResultContract : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The given intent is launched unchanged.
     */
    override fun createIntent(input: Intent): Intent = input

    /**
     * The result code is not checked. Code and intent are passed through as they are.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    companion object
}
