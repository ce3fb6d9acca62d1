/*
 * A callback that ignores its invocation, for places requiring () -> Unit.
 */
package app.taxpayment

class NoOpAction : () -> Unit {
    override fun invoke() {
        // Do-Nothing
    }
}
