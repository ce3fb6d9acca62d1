/*
 * Another shared action whose invoke has an empty body.
 */
package app.request

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
