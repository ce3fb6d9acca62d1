/*
 * Stateless singleton callback whose invoke does nothing at all.
 */
package t9

object EmptyDetailAction : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
