/*
 * Callback that calls the fragment's observeViewModel again each time it is invoked.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class RefreshAction(private val fragment: VerificationSolmeDorReportFragment) : () -> Unit {
    override fun invoke() = fragment.observeViewModel()
}
