package favorite.source

import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_common.data.FavoriteDomainDao
import result.Result

interface FavoriteDataSource {
    /**
     * One page of the region's drafts from offset, filtered by keyword when it is not empty.
     */
    suspend fun fetchFavoritePage(
        offset: Int,
        limit: Int,
        cityId: Int?,
        keyword: String?
    ): Result<List<DraftDomainDao>>

    suspend fun getFavoriteDomains(domainCategoryId: Int?): Result<List<FavoriteDomainDao>>
    suspend fun addFavorite(name: String, domain: String, category: Int, description: String, status: Int): Result<Boolean>
    suspend fun removeFavorite(id: Long): Result<Boolean>
}
