/*
 * Public zero-argument callback object whose invocation does nothing at all.
 */
package group.callbacks

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
