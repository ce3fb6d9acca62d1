/*
 * Function value that does nothing, for callers needing an empty action.
 */
package welnevan.callbacks

class NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
