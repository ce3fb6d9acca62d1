/*
 * Requests Android runtime permissions through an activity result. getSynchronousResult answers
 * without a launch when nothing is asked for or everything is already granted. Otherwise
 * createIntent packs the names into an intent, and parseResult pairs the returned names with their
 * grant codes in a name-to-granted map.
 */
package app.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 *
 * An [ActivityResultContract] to request permission(s).
 *
 * If all permissions are already granted, it will return a [SynchronousResult] mapping each of
 * them to `true` without actually launching the activity.
 *
 */
class RequestPermissionsContract :
    ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    override fun createIntent(input: Array<String>): Intent =
        Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)

    override fun getSynchronousResult(
        activity: ComponentActivity,
        input: Array<String>,
    ): SynchronousResult<Map<String, Boolean>>? =
        if (input.isEmpty()) {
            // An empty request needs no launch and yields an empty map.
            SynchronousResult(emptyMap())
        } else if (input.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            // When all are granted, every name maps to true; for example, [CAMERA] gives
            // {CAMERA=true}.
            SynchronousResult(input.associateWith { true })
        } else {
            // Null means the activity must be launched with the intent from createIntent.
            null
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> =
        if (resultCode != Activity.RESULT_OK || intent == null) emptyMap()
        else {
            val grantResultsSize = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)?.size ?: 0
            val permissionList = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
            // A cancelled result, a missing intent, or a missing or empty grant array all give an
            // empty map rather than a partial one.
            if (grantResultsSize == 0 || permissionList == null) emptyMap()
            else {
                // zip stops at the shorter array, so names without a grant code are dropped, and a
                // duplicate name keeps its last entry in toMap.
                permissionList.zip(
                    intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)!!
                        .map { it == PackageManager.PERMISSION_GRANTED }
                ).toMap()
            }
        }

    companion object {

        /**
         * Activity Action: Launch an activity showing the app permission request UI.
         */
        const val ACTION_REQUEST_PERMISSIONS: String =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"

        const val EXTRA_PERMISSIONS: String =
            "androidx.activity.result.contract.extra.PERMISSIONS"

        const val EXTRA_PERMISSION_GRANT_RESULTS: String =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
