/*
 * Saves the report as a favorite when its number, date and name are all non-empty. It then posts
 * SuccessState(true) to saveStatus whatever the save returned.
 */
package app.solmedor.report

import android.text.TextUtils
import app.resources4.SuccessState
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import app.result.Failure
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.runBlocking

suspend fun saveFavoritPbjtCoroutine(viewModel: SolmeDorReportViewModel) {
    if (!android.text.TextUtils.isEmpty(viewModel.reportNumber) && !android.text.TextUtils.isEmpty(viewModel.reportDate) && !android.text.TextUtils.isEmpty(viewModel.reportName)) {
        // runBlocking holds this coroutine's thread until the save returns, so success is posted
        // only after the save ends.
        runBlocking {
            // Failure and Loading results are ignored and do not stop the success post.
            when (val saveData = viewModel.userSession.saveFavorite(viewModel.reportNumber, viewModel.reportDate, viewModel.reportYear, viewModel.reportName, viewModel.reportStatus)) {
                is Success -> {
                    val isSaved = saveData.data as Boolean
                }
                is Failure -> {}
                is Loading -> {}
            }
        }
    }
    viewModel.saveStatus.postValue(SuccessState(true))
}
