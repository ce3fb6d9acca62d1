/*
 * Raw invoice QRIS body: QR string, paid flag and unparsed additionalData JSON.
 */
package com.valdevel.data_norvolor.data

import androidx.annotation.Keep

@Keep
data class NorvoLorInvoiceQrisDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var additionalData: String? = null
)
