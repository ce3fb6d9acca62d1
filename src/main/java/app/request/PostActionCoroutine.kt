/*
 * Sends a request action (type, status, action id and note) to the view model's repository and
 * maps the outcome onto saveResult. The state first becomes loading, then the repository call runs
 * after a short pause. A Success with a true flag becomes SuccessState; a false flag or a Failure
 * becomes ErrorState; a Loading result leaves the state as loading.
 */
package app.request

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import state.R
import app.resources4.SuccessState

/**
 * Coroutine: Posts an action for the request through the repository.
 * Handles loading, success, and error states.
 */
class PostActionCoroutine(
    private val viewModel: DetailRequestViewModel,
    private val typeId: Int,
    private val statusId: Int,
    private val actionId: Int,
    private val note: String
) {
    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.saveResult)
        // Suspends for 100 ms after posting loading, so the repository call always starts after
        // the loading state is set.
        delay(100L)

        val result = viewModel.requestRepository.postAction(typeId, statusId, actionId, note)
        if (result is Success) {
            // The cast requires the success payload to be a BooleanDomainDao; any other type
            // throws ClassCastException here.
            val data = result.data as BooleanDomainDao
            when {
                data.boolean -> viewModel.saveResult.k(SuccessState(data))
                else -> viewModel.saveResult.k(ErrorState(
                    Throwable(ValdevelApp.applicationInstance.getString(R.string.error_message_something_went_wrong))
                ))
            }
        }
        if (result is Failure) {
            viewModel.saveResult.k(ErrorState(result.error.throwable))
        }
        if (result is Loading) {
            LoadingStates.postLoading(viewModel.saveResult)
        }
    }
}
