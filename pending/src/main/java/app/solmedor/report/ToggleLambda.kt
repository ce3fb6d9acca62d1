/*
 * Callback that exits the fragment when the shared boolean holds true and otherwise reloads tax
 * objects. The flag is read when the callback runs, not when it is created.
 */
package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import kotlin.jvm.internal.Ref

class ToggleLambda(private val isAuthorAudio: Ref.BooleanRef, private val viewModel: SolmeDorReportFragment) : () -> Unit {
    override fun invoke() {
        if (isAuthorAudio.element) viewModel.exitFragment() else viewModel.loadTaxObjects()
    }
}
