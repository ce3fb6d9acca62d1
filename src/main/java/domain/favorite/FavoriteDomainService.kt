package domain.favorite

import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_common.data.FavoriteDomainDao
import result.Result

interface FavoriteDomainService {
    /**
     * One page of the region's drafts, filtered by domainName when it is not empty.
     */
    suspend fun getFavoriteDomainPage(page: Int, pageSize: Int, categoryId: Int?, domainName: String?): Result<List<DraftDomainDao>>


    /**
     * A null categoryId is passed through; how it is filtered is up to the implementation.
     */
    suspend fun getFavoriteDomainsByCategory(categoryId: Int?): Result<List<FavoriteDomainDao>>


    suspend fun addFavoriteDomain(domainName: String, domainUrl: String, categoryId: Int, categoryName: String, description: Int): Result<Boolean>


    suspend fun deleteFavoriteDomain(domainId: Long): Result<Boolean>



}
