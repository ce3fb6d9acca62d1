/*
 * One error entry with an integer code, a message and itemCode; every field has a default.
 */
package com.valdevel.component_base_network.baseDao

import androidx.annotation.Keep

@Keep
data class BaseErrorDao(
    var code: Int = 0,
    var message: String? = null,
    var itemCode: String? = null
)
