/*
 * Callback that does nothing, for places that need a () -> Unit but no action.
 */
package app.solmedor.report

object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
