/*
 * Function object that reruns the fragment's validateAndSubmit; the send-data handler passes it to
 * the no-connection sheet.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class SolmeDorReportReloadAction(
    private val fragment: SolmeDorReportFragment
) : () -> Unit {

    override fun invoke() {
        fragment.validateAndSubmit()
    }
}
