/*
 * Loads one page of list items through the model's repository. It appends that page to the model's
 * items and posts the outcome to dataState: LoadingState first, then SuccessState, ErrorState or
 * EmptyState.
 */
package t9

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.VerifOPWPViewModel
import r4.Failure
import r4.Loading
import r4.Success

internal suspend fun callData(model: VerifOPWPViewModel, isRefresh: Boolean, query: String?, fil: Int?) {
    model.dataState.postValue(LoadingState())
    val currentItems = model.items
    // Clearing on refresh makes the page number restart at 1. For example, 0 items give
    // (0+49)/50+1 = 1, and 120 items give 169/50+1 = 4.
    if (isRefresh) {
        currentItems.clear()
    }
    // Pages hold 50 items; request the one after those already loaded
    val nextPage = (currentItems.size + 49) / 50 + 1
    val result = model.repository.sendRequest(nextPage, fil, query)
    when (result) {
        is Success -> {
            val pageItems = result.data
            // model.items keeps every loaded page, while the SuccessState carries only this page.
            model.items.addAll(pageItems)
            model.dataState.postValue(SuccessState(pageItems))
        }
        is Failure -> {
            val err = result.error
            model.dataState.postValue(ErrorState(err.throwable))
        }
        is Loading -> {
            // A Loading result is posted as EmptyState, not LoadingState.
            model.dataState.postValue(EmptyState())
        }
    }
}
