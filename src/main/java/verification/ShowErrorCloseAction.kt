/*
 * Callback that calls submitVerification; ViewStateHandler passes it to the no-connection sheet on
 * EmptyState.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class ShowErrorCloseAction(private val fragment: VerificationSolmeDorReportFragment) : () -> Unit {
    override fun invoke() = fragment.submitVerification()
}
