/*
 * Shared callback whose invoke does nothing when called.
 */
package welnevan.callbacks

object NoOpAction: () -> Unit {
    override fun invoke() {

    }
}
