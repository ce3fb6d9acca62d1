/*
 * Singleton action whose invoke call does nothing.
 */
package app.request

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}
