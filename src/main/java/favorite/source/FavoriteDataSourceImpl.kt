/*
 * Implements FavoriteDataSource by passing every call, with its arguments in the same order,
 * straight to the FavoriteDomainService delegate and returning that service's Result as it is,
 * with no state, checks or mapping of its own.
 */
package favorite.source

import com.valdevel.domain_common.data.DraftDomainDao
import domain.favorite.FavoriteDomainService
import result.Result

class FavoriteDataSourceImpl(
    val delegate: FavoriteDomainService
) : FavoriteDataSource {

    override suspend fun fetchFavoritePage(
        offset: Int,
        limit: Int,
        cityId: Int?,
        keyword: String?
    ): Result<List<DraftDomainDao>> = delegate.getFavoriteDomainPage(offset, limit, cityId, keyword)

    /**
     * No return type is written here, so it is inferred from the delegate's method and must match
     * the interface's Result<List<FavoriteDomainDao>>.
     */
    override suspend fun getFavoriteDomains(domainCategoryId: Int?) = delegate.getFavoriteDomainsByCategory(
        domainCategoryId
    )

    override suspend fun addFavorite(name: String, domain: String, category: Int, description: String, status: Int): Result<Boolean> = delegate.addFavoriteDomain(
        name,
        domain,
        category,
        description,
        status
    )

    override suspend fun removeFavorite(id: Long): Result<Boolean> = delegate.deleteFavoriteDomain(id)
}
