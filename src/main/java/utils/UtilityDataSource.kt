/*
 * Declares suspending lookups for Kecamatan and Kelurahan lists, operation hours, blog entries and
 * categories, and local governments, each answering with a Result.
 */
package utils

import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.valdevel.domain_utils.data.OperationHourDomainDao
import result.Result
import java.util.ArrayList

public interface UtilityDataSource {
    public suspend fun getKecamatanList(regencyId: Int): Result<List<KecamatanDomainDao>>
    public suspend fun getOperationHours(type: Int): Result<List<OperationHourDomainDao>>
    /**
     * Returns a single BlogDomainDao rather than a list; query and search are separate arguments,
     * and status is a mutable ArrayList, as in fetchBlogByQuery.
     */
    public suspend fun fetchBlog(
        page: Int,
        query: String,
        sort: String,
        status: ArrayList<String>,
        type: Int,
        search: String
    ): Result<BlogDomainDao>
    /**
     * Unlike fetchBlog, sort here is an Int and status a Boolean, and the answer is a list with no
     * query or search filter.
     */
    public suspend fun getBlogs(
        page: Int,
        limit: Int,
        sort: Int,
        status: Boolean
    ): Result<List<BlogDomainDao>>
    /**
     * query is nullable, so callers may pass null instead of a string.
     */
    public suspend fun getKelurahanList(kecamatanId: Int, query: String?): Result<List<KelurahanDomainDao>>
    public suspend fun getBlogCategories(): Result<List<BlogCategoryDomainDao>>
    public suspend fun fetchBlogByQuery(
        page: Int,
        limit: Int,
        sort: String,
        query: String,
        status: ArrayList<String>,
        type: Int,
        search: String
    ): Result<BlogDomainDao>
    public suspend fun getLocalGovts(
        featured: Boolean,
        localGovtType: String
    ): Result<List<LocalGovtDomainDao>>
}
