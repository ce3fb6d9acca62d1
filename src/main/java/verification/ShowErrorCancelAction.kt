/*
 * Callback that calls submitVerification; ViewStateHandler uses it for errors other than the
 * file-failed message.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class ShowErrorCancelAction(private val fragment: VerificationSolmeDorReportFragment) : () -> Unit {
    override fun invoke() = fragment.submitVerification()
}
