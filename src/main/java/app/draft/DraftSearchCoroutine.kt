/*
 * Loads one page of saved drafts for the area stored in preferences, filtered by an optional
 * keyword, and reports progress through the view model's state. If the stored area is missing or
 * unparsable, it posts an error and stops. Otherwise it posts loading, fetches from the current
 * list size onward and appends the results to viewModel.drafts.
 */
package app.draft

import android.text.Editable
import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.resources3.R
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.feature_common.ui.draft.DraftViewModel
import kotlinx.coroutines.delay

suspend fun searchDrafts(
    strudel: Editable?,
    viewModel: DraftViewModel,
    resetList: Boolean
) {
    @kotlin.Suppress("NAME_SHADOWING")
    var strudel = strudel
    // Blank text counts as no keyword, so an empty box searches without a filter.
    if (TextUtils.isEmpty(strudel)) strudel = null
    val strudel2 = strudel?.toString()
    var config: LocalGovtDomainDao? = null
    val string3 = PreferenceHelper.getString("SELECTED_AREA")
    if (!TextUtils.isEmpty(string3)) {
        try {
            config = ValdevelApp.gson.fromJson(string3, LocalGovtDomainDao::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    // Covers both a missing preference and JSON that failed to parse.
    if (config == null) {
        val appCtx = ValdevelApp.getApplicationInstance()
        viewModel.state.postValue(
            ErrorState<List<DraftDomainDao>>(
                Throwable(
                    appCtx
                        .getString(R.string.error_message_something_went_wrong_please_try_again)
                )
            )
        )
        return
    }
    viewModel.state.postValue(LoadingState<List<DraftDomainDao>>())
    delay(100)
    // Clearing before reading the size makes a reset fetch start at offset 0.
    if (resetList) viewModel.drafts.clear()
    val draftsListSize = viewModel.drafts.size
    run {
        var config: LocalGovtDomainDao? = null
        val string3 = PreferenceHelper.getString("SELECTED_AREA")
        if (!TextUtils.isEmpty(string3)) {
            try {
                config = ValdevelApp.gson.fromJson(string3, LocalGovtDomainDao::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        val cityId = config?.kabupatenKotaId
        // Paging by offset: with 60 drafts already held, the next call asks for items 60 to 89.
        when (val response = viewModel.repository.fetchFavoritePage(
            offset = draftsListSize,
            limit = 30,
            cityId = cityId,
            keyword = strudel2
        )) {
            is Success -> {
                val listDrafts = response.data
                viewModel.drafts.addAll(listDrafts)
                // Only the new page is posted, while drafts holds the whole accumulated list.
                viewModel.state.postValue(SuccessState<List<DraftDomainDao>>(listDrafts))
            }

            is Failure -> {
                viewModel.state.postValue(ErrorState<List<DraftDomainDao>>(response.error.throwable))
            }

            else -> Unit
        }
    }
}
