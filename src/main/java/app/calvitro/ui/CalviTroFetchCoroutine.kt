/*
 * Loads local governments for a search key into the view model and reports the outcome on
 * loadingState. After it posts loading and pauses 100 ms, it queries the repository with refresh
 * passed as the active flag. On success it rebuilds allDomains from the result plus a trailing
 * placeholder entry, copies that list into filteredDomains and posts success with the filtered
 * list.
 */
package app.calvitro.ui

import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel
import kotlinx.coroutines.delay
import app.resources6.ResourceStrings
import result.Failure
import result.Loading
import result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

internal class CalviTroFetchCoroutine(
    private val viewModel: CalviTroViewModel,
    private val refresh: Boolean,
    private val searchKey: String
) {

    suspend operator fun invoke() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.loadingState)
        delay(timeMillis = 100L)

        val suggestionDomains = viewModel.repository.getLocalGovts(
            active = refresh,
            query = searchKey
        )

        if (suggestionDomains is Success) {
            // Both lists are cleared before they are filled, so a repeated fetch replaces the
            // entries and does not append to them.
            viewModel.allDomains.clear()
            viewModel.allDomains.addAll(suggestionDomains.data)
            val notOneOfTheAbove = ValdevelApp.applicationInstance.getString(ResourceStrings.not_one_of_the_above)
            // The placeholder has id -1 and the localized not-one-of-the-above text, and it is
            // always the last entry.
            viewModel.allDomains.add(LocalGovtDomainDao(
                id = -1,
                code = "-1",
                name = notOneOfTheAbove,
                description = notOneOfTheAbove,
                kabupatenKotaId = -1
            ))
            viewModel.filteredDomains.clear()
            viewModel.filteredDomains.addAll(viewModel.allDomains)
            viewModel.loadingState.k(SuccessState(viewModel.filteredDomains))
        }

        if (suggestionDomains is Failure) {
            viewModel.loadingState.k(ErrorState(suggestionDomains.error.throwable))
        }

        if (suggestionDomains is Loading) {
            androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.loadingState)
        }
    }
}
