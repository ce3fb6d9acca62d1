package com.valdevel.feature_garrodor.ui.favorite

import androidx.activity.result.c_2
import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import com.valdevel.domain_common.data.FavoriteDomainDao
import favorite.source.FavoriteDataSource
import kotlin.coroutines.CoroutineContext
import regional.repository.RegionalDataSource

internal class FavoriteViewModel(
    private val favoriteUseCase: FavoriteDataSource,
    private val repository: RegionalDataSource
) : BaseViewModel() {

    /**
     * The fragment's adapter reads this list, and its size decides between the list and the empty
     * layout.
     */
    val favorites = ArrayList<FavoriteDomainDao>()
    /**
     * Carries the result of a favorite click, separate from the list state.
     */
    val singleEvent = MutableResultLiveData<ViewState<FavoriteDomainDao>>()
    val favoritesState = MutableLiveData<ViewState<List<FavoriteDomainDao>>>()

    // Context the use cases started through executeUseCase run on
    override fun dispatcher(): CoroutineContext = c_2.d()
}
