/*
 * Internal zero-argument callback, the second viewer action, also doing nothing.
 */
package group.callbacks

internal object NoOpAction4 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
