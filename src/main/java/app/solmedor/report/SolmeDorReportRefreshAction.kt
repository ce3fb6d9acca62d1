/*
 * Function object that reruns the fragment's validateAndSubmit; the send-data handler uses it
 * after an error that carries no throwable.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class SolmeDorReportRefreshAction(
    private val fragment: SolmeDorReportFragment
) : () -> Unit {

    override fun invoke() {
        fragment.validateAndSubmit()
    }
}
