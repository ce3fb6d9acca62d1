/*
 * Handles a click by hiding the keyboard and resetting the fragment's source flags and UI. It then
 * observes the operational hour result and starts the operational hour request for the fragment's
 * service id.
 */
package app.solmedor.report

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import ui.operationalhour.CallOperationalHourContinuation

class ReportClickListener(view: View?, private val viewModel: SolmeDorReportFragment) : View.OnClickListener {
    override fun onClick(targetView: View) {
        if (targetView.context != null) ValdevelApp.hideKeyboard(targetView.context, targetView)
        viewModel.isExternalSource = false
        viewModel.isRetry = false
        viewModel.isFromVoice = true
        viewModel.resetActivityUi()
        // Each click registers another observer, tied to the fragment's lifecycle, before the
        // request is started.
        viewModel.operationalHourViewModel.value.operationalHourResult.observe(viewModel, HandleOperationalHourFunction(viewModel))
        val operationalHourViewModel: OperationalHourViewModel = viewModel.operationalHourViewModel.value
        operationalHourViewModel.executeUseCase(CallOperationalHourContinuation(operationalHourViewModel, viewModel.serviceId))
    }
}
