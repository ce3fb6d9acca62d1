/*
 * Files the previous month's report through the view model's dispatcher provider and reports
 * progress through saveStatus. On success it clears cached preference entries under three key
 * prefixes, then queues the favorite-saving step, which posts the final success state. A failure
 * posts ErrorState with the call's throwable.
 */
package app.solmedor.report

import app.device.DeviceInfoHelper
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.ticket.api.APIs
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.delay
import java.math.BigDecimal
import java.util.Calendar

suspend fun postDataPbjtCoroutine(viewModel: SolmeDorReportViewModel, taxObjectId: Long, taxAttributionTypeId: Int, categoryDlkId: Int, companyName: String, taxBase: BigDecimal, taxPenalty: BigDecimal) {
    // LoadingState is posted before the delay and the network call, so observers show progress
    // from the start.
    viewModel.saveStatus.postValue(LoadingState())
    delay(100)
    // The report is filed for the previous month
    val cal = Calendar.getInstance()
    cal.add(Calendar.MONTH, -1)
    val taxYear = cal.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, so adding one gives 1 to 12; a call in January rolls back to
    // December, so taxMonth is 12 and taxYear is the prior year.
    val taxMonth = cal.get(Calendar.MONTH) + 1
    // Null when no tax object detail is loaded, and passed on as null.
    val taxObjectDetailId = viewModel.getTaxObjectDetail()?.id
    val atb = viewModel.getAttachments()
    when (val result = viewModel.dispatcherProvider.postDataPbjt(taxObjectId, taxAttributionTypeId, categoryDlkId, companyName, taxYear, taxMonth, taxBase, taxPenalty, taxObjectDetailId, atb)) {
        is Success -> {
            val data = result.data as SolmeDorReportDomainDao
            // Removes every stored preference whose key starts with the device id, the ticket
            // search path or the citizen ticket URL.
            PreferenceHelper.removeWithPrefix(DeviceInfoHelper.getDeviceId())
            PreferenceHelper.removeWithPrefix("tickets/search")
            PreferenceHelper.removeWithPrefix(APIs.citizenTicketUrl)
            // Success is not posted here; saveFavoritPbjtCoroutine posts it after its own step.
            viewModel.executeUseCase { saveFavoritPbjtCoroutine(viewModel) }
        }
        is Failure -> {
            viewModel.saveStatus.postValue(ErrorState(result.error.throwable))
        }
        is Loading -> viewModel.saveStatus.postValue(LoadingState())
    }
}
