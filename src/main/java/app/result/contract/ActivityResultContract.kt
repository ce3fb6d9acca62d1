package app.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * An [ActivityResultContract] defines a protocol for a particular activity result action. This includes:
 * - creating an intent for the action
 * - potentially performing checks against the input to see if the action can be skipped
 * - parsing the result into an [Output]
 *
 * @param Input the type of input required to execute this contract.
 * @param Output the type of result produced by this contract.
 */
abstract class ActivityResultContract<Input, Output> {
    /**
     * Return the intent used to launch the given action.
     *
     * @return Intent a non-null intent for the action.
     */
    abstract fun createIntent(input: Input): Intent

    /**
     * Convert the result obtained from the action into the [Output] represented by this contract.
     *
     * @param resultCode The result code of the action.
     * @param intent The intent that was returned, which may be null.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Output

    /**
     * Synchronous result wrapper.
     *
     * Indicates that you can skip an actual activity launch.
     *
     * For example, [RequestPermissionsContract] will return this if all requested permissions
     * have already been granted.
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Query the contract to inspect whether it can be used for the given [input].
     *
     * If [SynchronousResult] is returned, it indicates that activity call can be skipped, returning
     * the typed value directly. Returns null by default.
     */
    open fun getSynchronousResult(activity: ComponentActivity, input: Input): SynchronousResult<Output>? = null
}
