/*
 * Video-call creation payload; the URL defaults to null and the creation time to zero.
 */
package com.valdevel.data_vcall.data

import androidx.annotation.Keep

@Keep
data class CreateVideoCallDao(
    var jitsiUrlMeetingRoom : String? = null,
    var createdAt : Long = 0
)
