/*
 * Three-field mutable holder; src defaults to zero, name and url to null.
 */
package com.valdevel.domain_common.data

import androidx.annotation.Keep

@Keep
data class MenuDomainDao(
    var name: String? = null,
    var src: Int = 0,
    var url: String? = null
)
