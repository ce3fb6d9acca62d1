/*
 * Removes the entry with draftId through userRepository.removeFavorite and reports on
 * viewModel.uploadResult: loading first, then SuccessState(true) on success. A failure posts a
 * fixed default error message instead of the call's own error, and any other result leaves the
 * loading state posted.
 */
package welnevan.callbacks

import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import app.config2.ErrorMessages
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import result.Failure
import result.Success

class DeleteDraftCoroutine(private val viewModel: WelneVanViewModel, private val draftId: Long) {
    suspend operator fun invoke() {
        LoadingIndicatorHelpers.showLoading(viewModel.uploadResult)
        when (val call = viewModel.userRepository.removeFavorite(
                id = draftId
        )) {
            is Success -> {
                call.data
                viewModel.uploadResult.postValue(SuccessState(true))
            }
            is Failure -> viewModel.uploadResult.postValue(ErrorState(Throwable(ErrorMessages.defaultErrorMessage)))
            else -> {}
        }
    }

}
