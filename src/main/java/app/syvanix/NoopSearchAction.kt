/*
 * Singleton no-argument callback whose invocation does nothing and returns Unit.
 */
package app.syvanix

object NoopSearchAction : () -> Unit {
    override fun invoke() = Unit
}
