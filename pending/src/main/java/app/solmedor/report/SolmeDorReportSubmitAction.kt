/*
 * Function object that asks the fragment to load tax rates each time it is invoked.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class SolmeDorReportSubmitAction(
    private val fragment: SolmeDorReportFragment
) : () -> Unit {

    override fun invoke() {
        fragment.loadTaxRates()
    }
}
