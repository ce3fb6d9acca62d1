/*
 * Implements RegionalDataSource by forwarding each call to one UtilityDataSource method and
 * returning that method's result as is, so results and failures come straight from the source. Two
 * methods also insert the literal 1 among the arguments.
 */
package regional.repository

import utils.UtilityDataSource

class RegionalDataRepository(private val source: UtilityDataSource) : RegionalDataSource {
    override suspend fun getKecamatans(id: Int) = source.getKecamatanList(id)
    override suspend fun getOperationHours(id: Int) = source.getOperationHours(id)
    override suspend fun getKelurahans(id: Int, query: String?) = source.getKelurahanList(id, query)
    override suspend fun getBlogCategories() = source.getBlogCategories()
    override suspend fun getBlogs(page: Int, perPage: Int, query: String, slug: String, tags: ArrayList<String>, format: Int, filter: String) =
        source.fetchBlogByQuery(page, perPage, query, slug, tags, format, filter)
    override suspend fun getLocalGovts(active: Boolean, query: String) = source.getLocalGovts(active, query)

    /**
     * Puts the literal 1 before page, perPage and pinned in the call to getBlogs.
     */
    override suspend fun getBlogsPage(page: Int, perPage: Int, pinned: Boolean) = source.getBlogs(
        1,
        page,
        perPage,
        pinned
    )
    /**
     * Forwards to fetchBlog, inserting the literal 1 between tags and filter; the other arguments
     * keep their order.
     */
    override suspend fun getKelurahansFiltered(id: Int, query: String, category: String, tags: ArrayList<String>, filter: String) = source.fetchBlog(
        id,
        query,
        category,
        tags,
        1,
        filter,
    )
}
