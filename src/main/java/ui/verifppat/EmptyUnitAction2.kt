/*
 * A second function object that does nothing when invoked, usable as an empty callback.
 */
package ui.verifppat

object EmptyUnitAction2 : () -> Unit {
    override fun invoke() = Unit
}
