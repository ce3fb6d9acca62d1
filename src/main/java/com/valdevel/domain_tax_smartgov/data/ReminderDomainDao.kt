/*
 * Holds one reminder's settings as a mutable value; every property defaults to 0 or null, so a
 * no-argument instance is valid.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class ReminderDomainDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var type: Int = 0,
    var platformType: Int = 0,
    var message: String? = null,
    var dayOfMonth: Int = 0,
    var time: String? = null,
    var timeZone: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null
)
