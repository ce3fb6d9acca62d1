/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package app.request

object EmptyUnitAction:() -> Unit {
    override fun invoke() {}

}
