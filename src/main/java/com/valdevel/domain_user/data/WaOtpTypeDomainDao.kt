/*
 * Mutable record pairing a non-null integer type, default 0, with a nullable desc.
 */
package com.valdevel.domain_user.data

import androidx.annotation.Keep

@Keep
data class WaOtpTypeDomainDao (
    var type: Int = 0,
    var desc: String? = null
)
