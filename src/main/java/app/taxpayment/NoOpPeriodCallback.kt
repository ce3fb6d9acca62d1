/*
 * Callback given to the period guide tooltip; invoking it has no effect.
 */
package app.taxpayment

class NoOpPeriodCallback : () -> Unit {
    override fun invoke() {
        // Do-nothing
    }
}
