/*
 * Declares the suspend lookups a regional repository offers: operation hours, kecamatan and
 * kelurahan lists by id, blog categories, blogs and local governments. Most of them wrap domain
 * objects in Result, and RegionalDataRepository implements them by delegating to
 * UtilityDataSource.
 */
package regional.repository

import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.valdevel.domain_utils.data.OperationHourDomainDao
import result.Result

interface RegionalDataSource {
    suspend fun getOperationHours(
        id: Int
    ): Result<List<OperationHourDomainDao>>

    suspend fun getKecamatans(
        id: Int
    ): Result<List<KecamatanDomainDao>>

    /**
     * query is nullable here, unlike the String query of the other lookups.
     */
    suspend fun getKelurahans(
        id: Int,
        query: String?
    ): Result<List<KelurahanDomainDao>>

    suspend fun getBlogCategories(): Result<List<BlogCategoryDomainDao>>

    suspend fun getBlogs(
        page: Int,
        perPage: Int,
        query: String,
        category: String,
        tags: ArrayList<String>,
        format: Int,
        filter: String
    ): Result<BlogDomainDao>

    /**
     * Typed Any?, so callers must cast the result; an implementation may declare a narrower return
     * type.
     */
    suspend fun getBlogsPage(page: Int, perPage: Int, pinned: Boolean): Any?

    suspend fun getKelurahansFiltered(id: Int, query: String, category: String, tags: ArrayList<String>, filter: String): Any?

    suspend fun getLocalGovts(
        active: Boolean,
        query: String
    ): Result<List<LocalGovtDomainDao>>
}
