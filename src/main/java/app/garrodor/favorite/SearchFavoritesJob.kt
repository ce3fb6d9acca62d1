/*
 * Loads favorites for the area saved under the SELECTED_AREA preference and reports progress on
 * favoritesState. The preference is parsed from JSON into a LocalGovtDomainDao. If that yields
 * nothing, an error is emitted and no lookup runs. Otherwise LoadingState is set, the preference
 * is parsed again after a short delay, and that second area's kabupatenKotaId is passed to the use
 * case.
 */
package app.garrodor.favorite

import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.resources3.R
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Success

/**
 * Loads the favorites of the area stored in the preferences
 */
class SearchFavoritesJob(private val viewModel: FavoriteViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val areaPref = PreferenceHelper.getString("SELECTED_AREA")
        var area: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(areaPref)) {
            // Malformed JSON is only printed, which leaves area null so the error branch below
            // runs.
            try {
                area = ValdevelApp.jsonHelper.fromJson(LocalGovtDomainDao::class.java, areaPref)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if(null==area) {
            this.viewModel.favoritesState.value = ErrorState(Throwable(ValdevelApp.context.getString(R.string.error_message_something_went_wrong_please_try_again)))
            return
        }
        this.viewModel.favoritesState.value = LoadingState()
        delay(100L)
        // The selected area is read again after the delay
        val areaPref2 = PreferenceHelper.getString("SELECTED_AREA")
        var area2: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(areaPref2)) {
            try {
                area2 = ValdevelApp.jsonHelper.fromJson(LocalGovtDomainDao::class.java, areaPref2)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // area2 is null if the preference was cleared or became unparsable since the first read,
        // and then a null id is passed on.
        val result = this.viewModel.favoriteUseCase.getFavoriteDomains(area2?.kabupatenKotaId)
        when(result) {
            is Success -> {
                // Results are appended to favorites, which is not cleared here, and then the state
                // carries the same list.
                this.viewModel.favorites.addAll(result.data)
                this.viewModel.favoritesState.value = SuccessState(result.data)

            }
            is Failure -> {
                this.viewModel.favoritesState.value = ErrorState(result.error.throwable)
            }
            else -> {}
        }
    }
}
