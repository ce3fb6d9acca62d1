/*
 * Raw invoice QRIS body: QR string, paid flag, val_time_out and unparsed additionalData.
 */
package com.valdevel.data_selravia.data

import androidx.annotation.Keep

@Keep
data class InvoiceQrisDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var val_time_out: Int = 0,
    var additionalData: String? = null
)
