/*
 * Holds the favorites screen's shared state: a favorites list that the fragment reads, and two
 * live-data streams. favoritesState carries the list's load state. singleEvent carries the state
 * of one tapped favorite. Its data sources are injected through the constructor.
 */
package com.valdevel.feature_garrodor.ui.favorite

import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import com.valdevel.domain_common.data.FavoriteDomainDao
import favorite.source.FavoriteDataSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import regional.repository.RegionalDataSource

class FavoriteViewModel(
    val favoriteUseCase: FavoriteDataSource,
    val repository: RegionalDataSource
) : BaseViewModel() {

    /**
     * The fragment's empty checks and updateUi read its size, so the screen reflects this list
     * rather than the payload of a state.
     */
    val favorites = ArrayList<FavoriteDomainDao>()
    val singleEvent = MutableResultLiveData<ViewState<FavoriteDomainDao>>()
    val favoritesState = MutableResultLiveData<ViewState<List<FavoriteDomainDao>>>()

    // Context the use cases started through executeUseCase run on
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
