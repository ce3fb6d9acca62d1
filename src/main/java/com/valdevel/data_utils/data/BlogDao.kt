/*
 * Mutable blog record; every property has a default, so Kotlin also emits a no-argument
 * constructor.
 */
package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class BlogDao(
    var createdBy: String? = null,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
    var id: Int = 0,
    var blogCategoryId: Int = 0,
    var title: String? = null,
    var thumbnailPath: String? = null,
    var content: String? = null,
    var tags: String? = null,
    var provinsiId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var status: Int = 0
)
