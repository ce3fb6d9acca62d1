/*
 * Mutable blog category record; Int and Long fields default to 0 and String fields to null.
 */
package com.valdevel.domain_utils.data

import androidx.annotation.Keep

@Keep
data class BlogCategoryDomainDao (
    var createdBy: String? = null,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
    var id: Int = 0,
    var parentId: Int = 0,
    var name: String? = null,
    var description: String? = null
)
