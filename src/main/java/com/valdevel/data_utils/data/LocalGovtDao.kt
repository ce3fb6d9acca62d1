/*
 * Mutable record whose three Int fields default to zero and whose clientName defaults to null.
 */
package com.valdevel.data_utils.data

import androidx.annotation.Keep

@Keep
data class LocalGovtDao(
    var clientId: Int = 0,
    var clientName: String? = null,
    var kabupatenKotaId: Int = 0,
    var status: Int = 0
)
