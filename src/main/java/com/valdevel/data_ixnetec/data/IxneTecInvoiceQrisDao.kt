/*
 * Holds one invoice QRIS payload, with its extra data kept as a raw string.
 */
package com.valdevel.data_ixnetec.data

import androidx.annotation.Keep

@Keep
data class IxneTecInvoiceQrisDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var additionalData: String? = null
)
