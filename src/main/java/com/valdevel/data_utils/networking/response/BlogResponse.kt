/*
 * Converts a single blog payload into a BlogDomainDao. The companion converter does the field work
 * so that the list mapper can reuse it for each element. Most fields are copied as they are. The
 * thumbnail path is rewritten to an endpoint URL, and the tag string is split into a list.
 */
package com.valdevel.data_utils.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.BlogDao
import com.valdevel.domain_utils.data.BlogDomainDao
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent
import constants.ApiEndpoints
import kotlinx.coroutines.runBlocking

@Keep
class BlogResponse : BaseApiDao<BlogDao>(), DomainMapper<BlogDomainDao>, KoinComponent {

    override fun mapToDomainModel(): BlogDomainDao {
        // Throws when data is null; unlike the list mappers, there is no empty fallback for a
        // single blog.
        val obj = data!!
        return blogdaoToDomain(obj)
    }

    companion object {
        fun blogdaoToDomain(obj:BlogDao):BlogDomainDao{

            val blogDao = BlogDomainDao().apply {
                createdBy = obj.createdBy
                createdAt = obj.createdAt
                updatedBy = obj.updatedBy
                updatedAt = obj.updatedAt
                id = obj.id
                blogCategoryId = obj.blogCategoryId
                title = obj.title

                var mThumbnailPath = obj.thumbnailPath
                // Point the thumbnail at the blog's file endpoint, keeping only the file name
                if (!TextUtils.isEmpty(mThumbnailPath) && mThumbnailPath!!.contains("/")) {
                    // Example: "uploads/a/pic.jpg" for id 7 keeps "pic.jpg" and becomes BASE_URL +
                    // "taxpayer/blog/7/files/pic.jpg". A null or empty path, or one without a
                    // slash, is kept unchanged, and a trailing slash leaves an empty file name.
                    val split = mThumbnailPath.split("/")
                    val fileName = split[split.size - 1]
                    mThumbnailPath = ApiEndpoints.BASE_URL + "taxpayer/blog/" + obj.id + "/files/" + fileName
                }
                thumbnailPath = mThumbnailPath

                content = obj.content

                // Tags are space-separated; hyphens inside a tag become spaces
                val tags = obj.tags
                // When tags is null, the domain object's tags are left unassigned rather than set
                // to an empty list.
                if (tags != null) {
                    val tagsMod = ArrayList<String>()
                    runBlocking {
                        // Splitting on single spaces leaves empty pieces where spaces repeat, and
                        // the check below drops them; for example "a-b  c" becomes ["a b", "c"].
                        for (temp in tags.split(" ")) {
                            if (!temp.equals("")) {
                                val tempMod = temp.replace("-", " ")
                                tagsMod.add(tempMod)
                            }
                        }
                    }
                    this.tags = tagsMod
                }

                provinsiId = obj.provinsiId
                kabupatenKotaId = obj.kabupatenKotaId

                status = obj.status
            }

            return blogDao
        }
    }

}
