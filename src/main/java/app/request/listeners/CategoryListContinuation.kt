/*
 * Fetches the service categories for the selected dinas, keeps the usable ones in categoryList and
 * reports the outcome through categoriesLiveData.
 */
package app.request.listeners

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.resources.AppStringRes
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

suspend fun callcategory(viewModel: CreateRequestViewModel) {
    val dinasIndex = viewModel.selectedDinasSource.value

    // With no dinas selected yet, an error carrying the localized choose-division text is posted
    // and no request is made.
    if (dinasIndex == null) {
        viewModel.categoriesLiveData.postValue(
            ErrorState(
                Throwable(ValdevelApp.applicationInstance.getString(AppStringRes.choose_division))
            )
        )
        return
    }

    // The selected value is an index into dinasList, so it must be below the list's size when this
    // runs; for example, index 2 needs at least three entries loaded by callDinas.
    val dinasId = viewModel.dinasList[dinasIndex].id
    LoadingIndicatorHelpers.markLoading(viewModel.categoriesLiveData)
    delay(100L)
    val apiResult = viewModel.repository.getCategoriesByDinas(dinasId)
    if (apiResult is Success) {
        val categories = apiResult.data
        viewModel.categoryList.clear()
        // Only entries with tipeLayanan at most 1 are kept, so types 0 and 1 stay and type 2 is
        // dropped. The state posted below still carries the full unfiltered list.
        val filtered = categories.filter { it.tipeLayanan <= 1 }
        viewModel.categoryList.addAll(filtered)
        viewModel.categoriesLiveData.postValue(SuccessState(categories))
    }
    if (apiResult is Failure) {
        var errorThrowable = apiResult.error.throwable
        viewModel.categoriesLiveData.postValue(ErrorState(errorThrowable))
    }
    if (apiResult is Loading) {
        LiveDataHelpers.emitLoading(viewModel.categoriesLiveData)
    }
}
