/*
 * Callback that does nothing, for places requiring a () -> Unit.
 */
package app.search

object NoOpAction : () -> Unit {
    override fun invoke(): Unit = run { }
}
