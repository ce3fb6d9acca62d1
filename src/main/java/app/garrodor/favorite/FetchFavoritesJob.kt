/*
 * Checks a stored favorite against the local government list and reports the result on the view
 * model's singleEvent. It shows loading, waits briefly, then fetches local governments from the
 * repository. It emits SuccessState carrying the same dao only when some entry's kabupatenKotaId
 * equals dao.kabkotId.
 */
package app.garrodor.favorite

import androidx.activity.result.LiveDataHelpers.postLoading
import androidx.viewpager2.adapter.LoadingIndicatorHelpers.showLoading
import api.ApiEndpoints
import app.resources3.R
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.FavoriteDomainDao
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

/**
 * Checks that the favorite belongs to one of the stored local governments
 */
class FetchFavoritesJob(private val viewModel: FavoriteViewModel, private val dao : FavoriteDomainDao) : suspend () -> Unit {
    override suspend fun invoke() {
        showLoading(this.viewModel.singleEvent)
        delay(100L)

        val areaResult = this.viewModel.repository.getLocalGovts(false, ApiEndpoints.localGovtsPath)
        when(areaResult) {
            is Success -> {
                // Only whether any entry matches matters: ids 10 and 12 with dao.kabkotId 12 leave
                // one entry, so the check succeeds.
                val filteredRegionals = areaResult.data.filter {
                    it.kabupatenKotaId == dao.kabkotId
                }
                if (filteredRegionals.isNotEmpty()) {
                    this.viewModel.singleEvent.value = SuccessState(dao)

                } else {
                    // A missing match is reported with a generic message, not a repository error.
                    this.viewModel.singleEvent.value = ErrorState(Throwable(ValdevelApp.context.getString(R.string.error_message_something_went_wrong)))
                }
            }
            is Failure -> {
                // Repository failures pass their own throwable through.
                this.viewModel.singleEvent.value = ErrorState(areaResult.error.throwable)
            }
            is Loading -> postLoading(this.viewModel.singleEvent)
            else -> {}
        }
    }

}
