/*
 * Callback that calls submitVerification; ViewStateHandler uses it when the ErrorState path
 * reaches its ?: fallback.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class ShowErrorDismissAction(private val fragment: VerificationSolmeDorReportFragment) : () -> Unit {
    override fun invoke() = fragment.submitVerification()
}
