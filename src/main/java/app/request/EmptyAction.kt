/*
 * A shared action that does nothing when invoked.
 */
package app.request

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
