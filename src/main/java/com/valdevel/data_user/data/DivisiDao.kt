/*
 * Mutable record pairing an integer id, defaulting to 0, with a nullable code and name.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class DivisiDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null
)
