/*
 * A zero-argument callback that calls validateAndAddAdmin on the given fragment.
 */
package da

class ResetFormAction(private val fragment: SolmeDorFragment) : () -> Unit {
    override fun invoke() {
        fragment.validateAndAddAdmin()
    }
}
