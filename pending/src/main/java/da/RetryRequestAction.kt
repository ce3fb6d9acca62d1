/*
 * A zero-argument callback that calls retryRequest on the given fragment.
 */
package da

class RetryRequestAction(private val fragment: SolmeDorFragment) : () -> Unit {
    override fun invoke() {
        fragment.retryRequest()
    }
}
