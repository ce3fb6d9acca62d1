/*
 * Payload of a QRIS invoice response; paid defaults false, others null.
 */
package com.valdevel.data_bankbjb.data

import androidx.annotation.Keep

@Keep
data class BankBJBInvoiceQrisDao (
    var qrData: String? = null,
    var paid: Boolean = false,
    var additionalData: String? = null
)
