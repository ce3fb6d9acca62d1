/*
 * Holds payment-method content for a kabupatenKotaId, with status defaulting to -1.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class CheckPaymentMethodDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var content: String? = null,
    var status: Int = -1,
)
