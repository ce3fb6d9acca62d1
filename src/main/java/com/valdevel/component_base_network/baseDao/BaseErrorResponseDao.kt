/*
 * Pairs an integer error code with an optional throwable detail; both fields default.
 */
package com.valdevel.component_base_network.baseDao

import androidx.annotation.Keep

@Keep
data class BaseErrorResponseDao(
    var errorCode: Int = 0,
    var throwable: BaseThrowableErrorDao? = null
)
