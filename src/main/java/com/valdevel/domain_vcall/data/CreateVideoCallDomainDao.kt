package com.valdevel.domain_vcall.data

import androidx.annotation.Keep

/**
 * A data class that represents a video conference meeting.
 *
 * @property jitsiUrlMeetingRoom The Jitsi video conference URL link for this meeting room.
 * @property createdAt The timestamp indicating when the meeting was created.
 */
@Keep
data class CreateVideoCallDomainDao(
    var jitsiUrlMeetingRoom: String? = null,
    var createdAt: Long = 0L
)
