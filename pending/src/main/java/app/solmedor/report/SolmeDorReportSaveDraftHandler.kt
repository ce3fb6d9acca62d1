/*
 * Adapts SolmeDorReportFragment's save-draft handling to a plain function type, so any ViewState
 * passed in goes straight to handleSaveDraftState.
 */
package app.solmedor.report

import app.resources4.ViewState
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class SolmeDorReportSaveDraftHandler(
    private val fragment: SolmeDorReportFragment
) : (ViewState<*>) -> Unit {

    override fun invoke(state: ViewState<*>) {
        fragment.handleSaveDraftState(state)
    }
}
