/*
 * Mutable value holder; every field defaults to zero or null, so it can be constructed with no
 * arguments.
 */
package com.valdevel.domain_common.data

import androidx.annotation.Keep

@Keep
data class DraftDomainDao(
    var id: Long = 0,
    var kabKotaId: Int = 0,
    var type: Int = 0,
    var serviceName: String? = null,
    var serviceId: Int = 0,
    var identity: String? = null,
    var data: String? = null,
    var updatedAt: Long = 0,
    var emailReference: String? = null
)
