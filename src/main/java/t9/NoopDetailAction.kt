/*
 * Singleton zero-argument callback that returns without any effect.
 */
package t9

object NoopDetailAction : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
