package com.valdevel.domain_utils.data

import androidx.annotation.Keep

/**
 * Operation Hour Domain
 */
@Keep
data class OperationHourDomainDao(
    var hari: String? = null,
    var description: String? = null,
    var status: Int = 0
)
