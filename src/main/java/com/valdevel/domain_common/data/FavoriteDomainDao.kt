/*
 * Mutable value holder whose fields all default to zero or null, so count starts at zero.
 */
package com.valdevel.domain_common.data

import androidx.annotation.Keep

@Keep
data class FavoriteDomainDao(
    var id: Long = 0,
    var url: String? = null,
    var kabkotName: String? = null,
    var kabkotId: Int = 0,
    var serviceName: String? = null,
    var serviceId: Int = 0,
    var count: Int = 0
)
