/*
 * A zero-argument callback that calls fetchInquiry on the given fragment.
 */
package da

class ShowSummaryAction(private val fragment: SolmeDorFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchInquiry()
    }
}
