/*
 * Another public shared callback that ignores each invocation and returns nothing.
 */
package group.callbacks

object NoOpAction2 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
