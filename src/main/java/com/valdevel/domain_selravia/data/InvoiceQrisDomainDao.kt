/*
 * Mutable invoice record with merchant fields, QR payload, paid flag, status text, an integer
 * timeout that defaults to 0, and an expiry string.
 */
package com.valdevel.domain_selravia.data

import androidx.annotation.Keep

@Keep
data class InvoiceQrisDomainDao(
    var merchantName: String? = null,
    var nmid: String? = null,
    var printedBy: String? = null,
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var val_time_out: Int = 0,
    var expiredDate: String? = null,
)
