/*
 * Holds a user's one-time code with its expiry time and numeric status.
 */
package com.valdevel.domain_user.data

import androidx.annotation.Keep

@Keep
data class OtpDomainDao (
        var id : Int = 0,
        var userId : Int = 0,
        var otp : String? = null,
        var expiredAt : Long = 0,
        var status : Int = 0
)
