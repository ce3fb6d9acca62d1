/*
 * Loads disposition categories into the view model. It posts loading on
 * dispositionCategoriesResult, waits 100 ms, then fetches from configRepository. On Success it
 * replaces the dispositionCategories list and posts it, on Failure it posts the throwable, and on
 * Loading it posts loading again.
 */
package app.request

import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

suspend fun callDispositionCategoryCoroutine(model: DetailRequestViewModel)
{
    androidx.viewpager2.adapter.LoadingStates.postLoading(model.dispositionCategoriesResult)
    delay(100)
    val result = model.configRepository.fetchDispositionCategories()
    if (result is Success)
    {
        val data = result.data
        // The list is cleared before it is refilled, so it holds only the latest fetch.
        // callDispositionTicketCoroutine looks up categories by index in this list.
        model.dispositionCategories.clear()
        model.dispositionCategories.addAll(data)
        model.dispositionCategoriesResult.k(SuccessState(model.dispositionCategories))
    }
    if (result is Failure)
    {
        val errorValue = result.error
        model.dispositionCategoriesResult.k(ErrorState(errorValue.throwable))
    }
    if (result is Loading) {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.dispositionCategoriesResult)
    }
}
