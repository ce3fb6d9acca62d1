/*
 * Loads the dinas list into the view model and reports the outcome on dinasLiveData as a loading,
 * success or error state.
 */
package app.request.listeners

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

suspend fun callDinas(viewModel: CreateRequestViewModel) {
    LoadingIndicatorHelpers.markLoading(viewModel.dinasLiveData)
    delay(100L)
    val apiResult = viewModel.formRepository.fetchDinasList()
    if (apiResult is Success) {
        val dinasList = apiResult.data
        // Both lists are emptied before the new dinas entries go in. categoryList is cleared too
        // because its entries were fetched for an index into the old dinas list.
        viewModel.dinasList.clear()
        viewModel.categoryList.clear()
        viewModel.dinasList.addAll(dinasList)
        viewModel.dinasLiveData.postValue(SuccessState(dinasList))
    }
    if (apiResult is Failure) {
        val error = apiResult.error
        viewModel.dinasLiveData.postValue(ErrorState(error.throwable))
    }
    // A Loading result from the repository is passed on as another loading emission rather than
    // being treated as an error.
    if (apiResult is Loading) {
        LiveDataHelpers.emitLoading(viewModel.dinasLiveData)
    }
}
