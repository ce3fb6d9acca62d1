/*
 * Wraps one nullable detail message string, kept from shrinking by @Keep.
 */
package com.valdevel.component_base_network.baseDao

import androidx.annotation.Keep

@Keep
data class BaseThrowableErrorDao(
    var detailMessage: String? = null
)
