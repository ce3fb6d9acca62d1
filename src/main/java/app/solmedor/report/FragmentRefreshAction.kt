/*
 * Wraps the fragment's validateAndSubmit as a no-argument function that can be passed as a
 * callback.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

internal class FragmentRefreshAction(
    private val fragment: SolmeDorReportFragment
) : () -> Unit {
    override fun invoke() {
        fragment.validateAndSubmit()
    }
}
