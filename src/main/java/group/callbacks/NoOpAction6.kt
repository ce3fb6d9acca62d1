/*
 * Internal zero-argument callback passed as a viewer action for sent attachments.
 */
package group.callbacks

internal object NoOpAction6 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
