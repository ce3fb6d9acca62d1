package domain.favorite

import com.valdevel.domain_common.data.FavoriteDomainDao
import result.Result

interface FavoriteDomainService {
    /**
     * Returns Any, so callers must cast to the concrete page type themselves.
     */
    suspend fun getFavoriteDomainPage(page: Int, pageSize: Int, categoryId: Int?, domainName: String): Any


    /**
     * A null categoryId is passed through; how it is filtered is up to the implementation.
     */
    suspend fun getFavoriteDomainsByCategory(categoryId: Int?): Result<List<FavoriteDomainDao>>


    suspend fun addFavoriteDomain(domainName: String, domainUrl: String, categoryId: Int, categoryName: String, description: Int): Result<Boolean>


    suspend fun deleteFavoriteDomain(domainId: Long): Result<Boolean>



}
