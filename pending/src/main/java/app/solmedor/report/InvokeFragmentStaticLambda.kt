/*
 * Wraps a no-argument callback that calls the fragment's static loadTaxObjects with the held
 * fragment.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class InvokeFragmentStaticLambda(
    private val fragment: SolmeDorReportFragment
) : Function0<Unit> {
    override operator fun invoke() {
        SolmeDorReportFragment.loadTaxObjects(fragment)
    }
}
