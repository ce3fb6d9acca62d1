/*
 * Internal zero-argument callback, given as a media viewer action that does nothing.
 */
package group.callbacks

internal object NoOpAction3 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
