/*
 * Converts the blog-category API payload into domain objects by copying each element's audit,
 * identity, parent and text fields into a new BlogCategoryDomainDao, keeping the payload's order.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.BlogCategoryDao
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.runBlocking

@Keep
class BlogCategoryResponse : BaseApiDao<List<BlogCategoryDao>>(), DomainMapper<List<BlogCategoryDomainDao>>, KoinComponent {

    override fun mapToDomainModel(): List<BlogCategoryDomainDao> {
        // A null payload yields an empty list rather than an error.
        val result = ArrayList<BlogCategoryDomainDao>()

        data?.let {
            runBlocking {
                it.forEach {
                    // Each source element produces exactly one domain object, with no filtering or
                    // deduplication, so duplicate entries pass through.
                    result.add(BlogCategoryDomainDao().apply {
                        createdBy = it.createdBy
                        createdAt = it.createdAt
                        updatedBy = it.updatedBy
                        updatedAt = it.updatedAt
                        id = it.id
                        parentId = it.parentId
                        name = it.name
                        description = it.description
                    })
                }
            }
        }

        return result
    }

}
