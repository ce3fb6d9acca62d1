/*
 * Singleton no-argument callback whose invocation does nothing and returns Unit.
 */
package app.syvanix

object EmptySearchAction : () -> Unit {
    override fun invoke() = Unit
}
