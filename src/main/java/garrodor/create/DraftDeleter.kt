/*
 * Deletes a saved favorite by id through queueRepository and reports the outcome on submitState,
 * posting loading first.
 */
package garrodor.create

import androidx.viewpager2.adapter.LoadingStates
import app.config2.ErrorMessages
import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Result
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel

internal class DraftDeleter(
    private val id: Long,
    private val viewModel: CreateMyRequestViewModel,
) {
    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.submitState)
        // A failure is replaced by the generic error message, dropping the repository's own error;
        // any result other than success or failure leaves the loading state in place.
        when (val result = viewModel.queueRepository.removeFavorite(id)) {
            is Result.Failure -> viewModel.submitState.value = ErrorState(
                Throwable(ErrorMessages.defaultErrorMessage)
            )
            is Result.Success -> viewModel.submitState.value = SuccessState(true)
            else -> Unit
        }
    }
}
