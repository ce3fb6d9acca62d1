package favorite.source

import com.valdevel.domain_common.data.FavoriteDomainDao
import result.Result

interface FavoriteDataSource {
    /**
     * Returns an untyped Result, so callers must cast the payload themselves.
     */
    suspend fun fetchFavoritePage(
        page: Int,
        size: Int,
        domainCategoryId: Int?,
        keyword: String
    ): Result<*>

    suspend fun getFavoriteDomains(domainCategoryId: Int?): Result<List<FavoriteDomainDao>>
    suspend fun addFavorite(name: String, domain: String, category: Int, description: String, status: Int): Result<Boolean>
    suspend fun removeFavorite(id: Long): Result<Boolean>
}
