/*
 * Function object that does nothing, for places that need a () -> Unit callback.
 */
package ui.verifppat

object EmptyUnitAction : () -> Unit {
    override fun invoke() = Unit
}
