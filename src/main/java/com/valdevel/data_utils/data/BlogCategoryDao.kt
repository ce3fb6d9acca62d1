/*
 * Holds one blog category with its creator and updater fields, timestamps and a parent id. Numeric
 * fields default to 0.
 */
package com.valdevel.data_utils.data

import androidx.annotation.Keep

@Keep
data class BlogCategoryDao(
        var createdBy: String? = null,
        var createdAt: Long = 0,
        var updatedBy: String? = null,
        var updatedAt: Long = 0,
        var id: Int = 0,
        var parentId: Int = 0,
        var name: String? = null,
        var description: String? = null
)
