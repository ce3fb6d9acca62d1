/*
 * Callback that calls submitVerification; ViewStateHandler attaches it to the
 * data_was_send_but_file_failed error sheet.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class ShowErrorRetryAction(private val fragment: VerificationSolmeDorReportFragment) : () -> Unit {
    override fun invoke() = fragment.submitVerification()
}
