/*
 * Fetches the local-government list, picks the entry whose kabupatenKotaId equals the given one,
 * copies values onto the view model's report fields and then hands a PostDataCoroutine to
 * executeUseCase. Posting happens only after a Success with a match. No match and Failure both end
 * in an ErrorState for saveStatus, and Loading calls LoadingStates.postLoading instead.
 */
package app.solmedor.report

import androidx.viewpager2.adapter.LoadingStates
import app.api.ApiEndpoints
import app.config2.ErrorMessages
import app.resources4.ErrorState
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import java.math.BigDecimal
import app.result.Failure
import app.result.Loading
import app.result.Success

internal class SendDataSuspendLambda(
    private val viewModel: SolmeDorReportViewModel,
    private val regionCode: String,
    private val periodCode: String,
    private val year: Int,
    private val objectId: Long,
    private val kabupatenKotaId: Int,
    private val nopd: String,
    private val taxBase: BigDecimal,
    private val taxAmount: BigDecimal
) : suspend () -> Unit {
    override suspend fun invoke() {
        val r = viewModel.solmeDorRepository.getLocalGovts(false, ApiEndpoints.localGovtPath)
        when (r) {
            is Success -> {
                val data = r.data
                // Only the first match (data2[0]) is used, so later duplicates are ignored; e.g.
                // ids [3, 7, 7] with kabupatenKotaId 7 selects the element at index 1.
                val data2 = data.filter { it.kabupatenKotaId == kabupatenKotaId }
                if (data2.isNotEmpty()) {
                    val data3 = data2[0]
                    viewModel.reportNumber = regionCode.also { it }
                    viewModel.reportDate = data3.name.also { it }
                    viewModel.reportYear = data3.kabupatenKotaId.also { it }
                    viewModel.reportName = periodCode.also { it }
                    viewModel.reportStatus = year.also { it }
                    // The post step runs only after the report fields above are set, and it gets
                    // the matched entry's id, which equals kabupatenKotaId because of the filter.
                    viewModel.executeUseCase(
                        PostDataCoroutine(
                            viewModel,
                            objectId,
                            data3.kabupatenKotaId,
                            year,
                            nopd,
                            taxBase,
                            taxAmount
                        )
                    )
                } else {
                    // An empty list or a list with no matching id ends here with the default error
                    // message, and nothing is posted.
                    viewModel.saveStatus.k(
                        ErrorState(
                            Throwable(ErrorMessages.getDefaultErrorMessage())
                        )
                    )
                }
            }

            is Failure -> {
                viewModel.saveStatus.k(ErrorState(r.error.throwable))
            }

            is Loading -> {
                LoadingStates.postLoading(viewModel.saveStatus)
            }

            else -> {}
        }
    }
}
