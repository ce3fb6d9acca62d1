/*
 * Callback that calls submitVerification; ViewStateHandler passes it when a success reports false.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class ShowErrorAction(private val fragment: VerificationSolmeDorReportFragment) : () -> Unit {
    override fun invoke() = fragment.submitVerification()
}
