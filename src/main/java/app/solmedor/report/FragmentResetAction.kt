package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

/**
 * Resets the activity UI and sets isSelfCreate before exiting the fragment.
 */
internal class FragmentResetAction(
    private val fragment: SolmeDorReportFragment
) : () -> Unit {
    override fun invoke() {
        fragment.resetActivityUi()
        fragment.isSelfCreate = true
        fragment.returnBack()
    }
}
