/*
 * Saves the report as a favorite when its number, date and name are all set. In every case it then
 * starts the image send with false as its second argument. A failed or skipped save does not stop
 * the upload, because each branch queues the same use case.
 */
package app.solmedor.report

import android.text.TextUtils
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import app.result.Failure
import app.result.Loading
import app.result.Success

suspend fun saveFavoriteNonPbjtCoroutine(viewModel: SolmeDorReportViewModel) {
    // If any of the three fields is empty, the save is skipped and the upload starts at once.
    if (TextUtils.isEmpty(viewModel.reportNumber) || TextUtils.isEmpty(viewModel.reportDate) || TextUtils.isEmpty(viewModel.reportName)) {
        viewModel.executeUseCase(SendImageNonPbjtSuspendLambda(viewModel, false))
    } else {
        when(val data = viewModel.userSession.saveFavorite(viewModel.reportNumber, viewModel.reportDate, viewModel.reportYear, viewModel.reportName, viewModel.reportStatus)) {
            is Success -> {
                val result = data.data as Boolean
                viewModel.executeUseCase(SendImageNonPbjtSuspendLambda(viewModel, false))
            }
            is Failure -> {
                viewModel.executeUseCase(SendImageNonPbjtSuspendLambda(viewModel, false))
            }
            is Loading -> {
                viewModel.executeUseCase(SendImageNonPbjtSuspendLambda(viewModel, false))
            }
        }
    }
}
