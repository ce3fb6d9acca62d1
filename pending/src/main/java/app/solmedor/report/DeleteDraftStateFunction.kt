/*
 * Adapts the fragment's static handleDeleteDraftState to a function value, so an observer can pass
 * each view state along with the held fragment.
 */
package app.solmedor.report

import app.resources4.ViewState
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

/**
 * Reference to SolmeDorReportFragment.handleDeleteDraftState.
 */
class DeleteDraftStateFunction(
    private val fragment: SolmeDorReportFragment
) : (ViewState<*>) -> Unit {
    override operator fun invoke(state: ViewState<*>) {
        SolmeDorReportFragment.handleDeleteDraftState(fragment, state)
    }
}
