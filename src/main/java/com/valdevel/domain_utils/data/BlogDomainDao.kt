/*
 * Mutable blog post record holding audit fields, category and region ids, title, thumbnail path,
 * content and tags. Every property has a default, so it can be built with no arguments.
 */
package com.valdevel.domain_utils.data

import androidx.annotation.Keep

@Keep
data class BlogDomainDao(
    var createdBy: String? = null,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
    var id: Int = 0,
    var blogCategoryId: Int = 0,
    var title: String? = null,
    var thumbnailPath: String? = null,
    var content: String? = null,
    var tags: ArrayList<String> = arrayListOf(),
    var provinsiId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var status: Int = 0
)
