/*
 * Internal shared zero-argument callback object whose invocation has no effect.
 */
package group.callbacks

internal object NoOpAction5 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
