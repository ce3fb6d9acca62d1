package app.solmedor.report

import api.ApiEndpoints
import app.area.AreaUtils
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import java.math.BigDecimal

/**
 * Body of SolmeDorReportViewModel.postData: picks the submission coroutine depending on the enabled module.
 */
class PostDataCoroutine(
    private val viewModel: SolmeDorReportViewModel,
    private val draftId: Long,
    private val month: Int,
    private val year: Int,
    private val amountPayment: String?,
    private val dp2: BigDecimal?,
    private val fine: BigDecimal?
) : suspend () -> Unit {

    override suspend fun invoke() {
        // With the PBJT module enabled, SendImagePbjtSuspendLambda runs; otherwise
        // PostDataSolmeDorCoroutine runs. Both get the same arguments and both go through
        // executeUseCase.
        val moduleEnabled = AreaUtils.hasModuleEnabled(ApiEndpoints.PBJT)
        if (moduleEnabled) {
            viewModel.executeUseCase(SendImagePbjtSuspendLambda(viewModel, draftId, month, year, amountPayment, dp2, fine))
        } else {
            viewModel.executeUseCase(
                PostDataSolmeDorCoroutine(
                    viewModel,
                    draftId,
                    month,
                    year,
                    amountPayment,
                    dp2,
                    fine
                )
            )
        }
    }
}
