/*
 * Callback given to the bill-year guide tooltip; invoking it has no effect.
 */
package app.taxpayment

class NoOpYearCallback : () -> Unit {
    override fun invoke() {
        // Do-nothing
    }
}
