/*
 * Wraps a no-argument callback that makes the held fragment run checkLocationPermission.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class FragmentActionLambda(
    private val fragment: SolmeDorReportFragment
) : Function0<Unit> {
    override operator fun invoke() {
        fragment.checkLocationPermission()
    }
}
