/*
 * Callback that calls the fragment's observeViewModel again, with the same body as RefreshAction.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class RetryAction(private val fragment: VerificationSolmeDorReportFragment) : () -> Unit {
    override fun invoke() = fragment.observeViewModel()
}
