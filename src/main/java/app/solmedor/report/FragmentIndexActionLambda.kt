/*
 * Wraps a no-argument callback that passes the captured index to the fragment's onCancelFile.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class FragmentIndexActionLambda(
    private val fragment: SolmeDorReportFragment,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        fragment.onCancelFile(this.index)
    }
}
