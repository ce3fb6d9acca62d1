/*
 * Holds one reminder record. Every property has a default, so an instance can be created with no
 * arguments and filled in afterwards.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class ReminderDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var type: Int = 0,
    var platformType: Int = 0,
    var message: String? = null,
    var dayOfMonth: Int = 0,
    var time: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var status: Int = 0
)
