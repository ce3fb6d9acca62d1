/*
 * Function object that reruns the fragment's validateAndSubmit; the send-data handler uses it as
 * the retry for errors that no special sheet handles.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class SolmeDorReportRetryAction(
    private val fragment: SolmeDorReportFragment
) : () -> Unit {

    override fun invoke() {
        fragment.validateAndSubmit()
    }
}
