/*
 * Payload of a QRIS invoice response; paid defaults false, others null.
 */
package com.valdevel.data_obratix.data

import androidx.annotation.Keep

@Keep
data class ObraTixInvoiceQrisDao (
    var qrData: String? = null,
    var paid: Boolean = false,
    var additionalData: String? = null
)
