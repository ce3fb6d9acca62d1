/*
 * Second viewer action for sent attachments; invoking it changes nothing.
 */
package group.callbacks

internal object NoOpAction7 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
