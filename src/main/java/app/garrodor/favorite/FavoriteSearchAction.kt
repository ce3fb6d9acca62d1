package app.garrodor.favorite

import com.valdevel.feature_garrodor.ui.favorite.FavoriteFragment

/**
 * Starts a favorites search on the fragment's view model
 */
class FavoriteSearchAction(private val fragment: FavoriteFragment) : () -> Unit {
    override fun invoke() {
        val jobExecutor = fragment.viewModel
        // The job gets the same view model it runs on, so its results land in that model's state.
        jobExecutor.executeUseCase(SearchFavoritesJob(jobExecutor))
    }
}
