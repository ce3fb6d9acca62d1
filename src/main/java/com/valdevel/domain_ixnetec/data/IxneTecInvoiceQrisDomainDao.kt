/*
 * Mutable value holder; paid defaults to false, the other fields to null, and expiredDate is kept
 * as plain text.
 */
package com.valdevel.domain_ixnetec.data

import androidx.annotation.Keep

@Keep
data class IxneTecInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var merchantName: String? = null,
    var nmid: String? = null,
    var acqName: String? = null,
    var expiredDate: String? = null
)
