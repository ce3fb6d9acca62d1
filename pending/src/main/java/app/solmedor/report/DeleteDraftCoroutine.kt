/*
 * Deletes a draft through the view model's user session and reports the outcome on submitState:
 * first loading, then success carrying true, or an error carrying the default error message.
 */
package app.solmedor.report

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import app.config2.ErrorMessages
import result.Failure
import result.Success

/**
 * Body of SolmeDorReportViewModel.deleteDraft.
 */
class DeleteDraftCoroutine(
    private val viewModel: SolmeDorReportViewModel,
    private val draftId: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Loading is posted before the call, so observers see progress while removeFavorite
        // suspends.
        LoadingStates.postLoading(this.viewModel.submitState)
        val result = this.viewModel.userSession.removeFavorite(this.draftId)
        if (result is Success<*>) {
            this.viewModel.submitState.postValue(SuccessState(true))
        }
        if (result is Failure<*>) {
            this.viewModel.submitState.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }
}
