/*
 * Removes one admin by id and posts the loading state and then the boolean result to submitState.
 * Only after a success does it start callAdminCoroutine as a further use case.
 */
package da

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import app.resources4.ErrorState
import app.resources4.SuccessState
import response.Failure
import response.Loading
import response.Success

fun SolmeDorViewModel.removeAdmin(id: Int) = executeUseCase { removeAdminJob(id) }

private suspend fun SolmeDorViewModel.removeAdminJob(id: Int) {
    LoadingStates.postLoading(submitState)

    when(val result = service.removeAdmin(id)){
        is Success<*> ->{
            val data = result.data as Boolean
            submitState.k(SuccessState(data))

            // Started after the result is posted, so the submit state is already set when this
            // call runs.
            executeUseCase {
                callAdminCoroutine()
            }
        }
        is Failure -> submitState.k(ErrorState(result.error.throwable))
        is Loading -> {
            LoadingStates.postLoading(submitState)
        }
    }
}
