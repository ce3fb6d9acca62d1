/*
 * Callback that reloads the fragment's tax objects when it is invoked.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class ShowGuideLambda(private val viewModel: SolmeDorReportFragment) : () -> Unit {
    override fun invoke() {
        viewModel.loadTaxObjects()
    }
}
