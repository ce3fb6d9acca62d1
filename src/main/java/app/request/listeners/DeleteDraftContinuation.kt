/*
 * Deletes a draft through the user repository's removeFavorite call and reports the outcome on
 * booleanLiveData, posting a loading state first.
 */
package app.request.listeners

import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.config2.ErrorMessages
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import result.Failure
import result.Success

suspend fun deleteDraft(viewModel: CreateRequestViewModel, draftId: Long) {
    LoadingIndicatorHelpers.markLoading(viewModel.booleanLiveData)
    val result = viewModel.userRepository.removeFavorite(draftId)
    if (result is Success) {
        val success = result.data
        viewModel.booleanLiveData.postValue(SuccessState(true))
    }
    if (result is Failure) {
        // Any failure is reduced to the default error message, and the repository's own error is
        // not passed on. Other result types post nothing after the loading state.
        viewModel.booleanLiveData.postValue(ErrorState(Throwable(ErrorMessages.defaultErrorMessage)))
    }
}
