/*
 * Second singleton no-argument callback with an empty invoke, like EmptyUnitAction.
 */
package app.request

object EmptyUnitAltAction:() -> Unit {
    override fun invoke() {}
}
