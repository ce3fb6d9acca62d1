/*
 * Holds one notification as a mutable record, which sendNotification serializes to JSON with the
 * shared Gson.
 */
package com.valdevel.component_notif

import androidx.annotation.Keep

@Keep
data class NotifDao(
    var id: Int? = 0,
    var type: Int = 0,
    var title: String? = null,
    var message: String? = null,
    var action: String? = null,
    var version: String? = null,
    var targetUrl: String? = null,
    var createdAt: Long = 0L,
)
