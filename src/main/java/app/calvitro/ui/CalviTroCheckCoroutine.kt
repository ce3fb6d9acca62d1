/*
 * Checks that the area saved in preferences is still among the active local governments returned
 * by the repository, and reports the result on viewModel.pendingState. It posts a loading state,
 * fetches the list, and on success decodes the saved area from JSON and looks for an entry with
 * the same id. A match replaces the saved area with the fetched copy and clears cached entries
 * under one key prefix before posting success. A missing or unreadable saved area, or no match,
 * posts a not-found error.
 */
package app.calvitro.ui

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel
import config.ApiEndpoints
import app.prefs.PreferenceHelper
import app.resources6.ResourceStrings
import result.Failure
import result.Loading
import result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

internal class CalviTroCheckCoroutine(private val viewModel: CalviTroViewModel) {

    suspend fun invoke() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.pendingState)

        val suggestionDomains = viewModel.repository.getLocalGovts(
            active = true,
            query = ApiEndpoints.calviTroKey
        )

        if (suggestionDomains is Success) {
            val locals = suggestionDomains.data
            val selectedArea = PreferenceHelper.getString("SELECTED_AREA")

            // An absent or empty preference skips decoding. A parse exception is printed and
            // handled like a missing area, so both cases end in the not-found error below.
            val selected = if (!TextUtils.isEmpty(selectedArea)) {
                try {
                    val local = ValdevelApp.gson.fromJson(selectedArea, LocalGovtDomainDao::class.java)
                    if (local != null) {
                        local
                    } else {
                        null
                    }
                } catch (e: Exception){
                    e.printStackTrace()
                    null
                }
            } else null

            selected?.let { local ->
                // Iterate from the end (size - 1) down to 0 (ListIterator starts at the end)
                val iter = locals.listIterator(locals.size)
                var matchedLocal: LocalGovtDomainDao? = null

                // iterate backwards
                while (iter.hasPrevious()) {
                    val item = iter.previous() // previous item
                    // Example: with fetched ids [3, 7, 3] and saved id 3, the entry at index 2 is
                    // matched, not the one at index 0.
                    if (item.id == local.id) {
                        matchedLocal = item
                        break            // stops at last matching index
                    }
                }

                matchedLocal?.let { local ->
                    PreferenceHelper.removeWithPrefix("/ticket-categories")
                    PreferenceHelper.putString("SELECTED_AREA", ValdevelApp.gson.toJson(local))
                    // Success carries the view model's filtered list, not the matched item.
                    viewModel.pendingState.k(SuccessState(viewModel.filteredDomains))
                } ?: viewModel.pendingState.k(ErrorState(Throwable(message = ValdevelApp.applicationInstance.getString(ResourceStrings.local_gov_not_found))))
            } ?: viewModel.pendingState.k(ErrorState(Throwable(message = ValdevelApp.applicationInstance.getString(ResourceStrings.local_gov_not_found))))
        }

        if (suggestionDomains is Failure) {
            viewModel.pendingState.k(ErrorState(suggestionDomains.error.throwable))
        }

        if (suggestionDomains is Loading) {
            // A Loading result posts the loading state again instead of ending in success or
            // error.
            androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.pendingState)
        }
    }
}
