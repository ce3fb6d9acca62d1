/*
 * A zero-argument callback that calls loadAdminStatus on the given fragment.
 */
package da

class ClosePaymentAction(private val fragment: SolmeDorFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadAdminStatus()
    }
}
