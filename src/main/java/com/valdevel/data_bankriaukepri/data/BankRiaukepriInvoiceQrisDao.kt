/*
 * Holds one invoice QRIS payload from the network, with its extra data kept as a raw string.
 */
package com.valdevel.data_bankriaukepri.data

import androidx.annotation.Keep

@Keep
data class BankRiaukepriInvoiceQrisDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var additionalData: String? = null,
    var expiredAt: String? = null,
)
