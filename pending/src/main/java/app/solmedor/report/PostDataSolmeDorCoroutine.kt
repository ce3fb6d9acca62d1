/*
 * Submits a report without attachments, or skips straight to sending images when a tax object has
 * already been selected. On success it stores the returned id and ticket id on the view model and
 * runs the favorite-saving step, which in turn starts the image send. Failures post ErrorState to
 * saveStatus.
 */
package app.solmedor.report

import app.resources4.ErrorState
import app.resources4.LoadingState
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.delay
import java.math.BigDecimal
import java.util.Calendar

suspend fun postDataSolmeDorCoroutine(viewModel: SolmeDorReportViewModel, taxObjectId: Long, taxAttributionTypeId: Int, categoryDlkId: Int, companyName: String, taxBase: BigDecimal, taxPenalty: BigDecimal) {
    viewModel.saveStatus.postValue(LoadingState())
    delay(100)
    // A nonzero id is set by a successful post below, so a repeat call skips the post and only
    // sends images.
    if (viewModel.selectedTaxObjectId != 0) {
        viewModel.executeUseCase(SendImageNonPbjtSuspendLambda(viewModel, false))
    } else {
        // The report is filed for the previous month
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, -1)
        val taxYear = cal.get(Calendar.YEAR)
        // Zero-based month plus one; in January this gives 12 with the prior year.
        val taxMonth = cal.get(Calendar.MONTH) + 1
        val taxObjectDetailId = viewModel.getTaxObjectDetail()?.id
        when (val result = viewModel.dispatcherProvider.postDataNonPbjt(taxObjectId, taxAttributionTypeId, categoryDlkId, companyName, taxYear, taxMonth, taxBase, taxPenalty, taxObjectDetailId)) {
            is Success -> {
                val data = result.data as SolmeDorReportDomainDao
                // Storing the returned id here is what sends later calls down the image-only
                // branch above.
                viewModel.selectedTaxObjectId = data.id
                viewModel.taxObjectPosition = data.ticketId
                viewModel.executeUseCase { saveFavoriteNonPbjtCoroutine(viewModel) }
            }
            is Failure -> {
                viewModel.saveStatus.postValue(ErrorState(result.error.throwable))
            }
            is Loading -> viewModel.saveStatus.postValue(LoadingState())
        }
    }
}
