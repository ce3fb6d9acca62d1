/*
 * Saves a verification report. After it posts loading to saveResult and pauses 100 ms, it submits
 * at once when attachmentIndex is set, and otherwise it first fetches the report by id and bill
 * number.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success
import app.resources4.ErrorState

internal class SolmeDorSendDataCoroutine(
    private val model: VerificationSolmeDorReportViewModel,
    private val reportId: Int,
    private val reportNumber: String,
) {

    suspend operator fun invoke() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.saveResult)
        delay(timeMillis = 100L)

        // Zero means no report id is known yet; any other value skips the lookup.
        if (model.attachmentIndex != 0) {
            VerificationSolmeDorReportViewModel.submitReport(model)
        } else {
            val solmeDorReport = model.repository.getSolmeDorReport(
                reportId = reportId,
                noBill = reportNumber
            )

            if (solmeDorReport is Success) {
                // The fetched id is stored before submitting, so later calls skip the lookup
                // unless that id is 0.
                model.attachmentIndex = solmeDorReport.data.id
                VerificationSolmeDorReportViewModel.submitReport(model)
            }

            if (solmeDorReport is Failure) {
                // On failure nothing is submitted and the error goes straight to saveResult.
                model.saveResult.k(ErrorState(solmeDorReport.error.throwable))
            }

            if (solmeDorReport is Loading) {
                androidx.viewpager2.adapter.LoadingStates.postLoading(model.saveResult)
            }
        }
    }
}
