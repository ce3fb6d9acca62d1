/*
 * Invoice domain model holding QR data, a paid flag that defaults to false, and nullable status,
 * merchant, nmid, printedBy and expiry strings.
 */
package com.valdevel.domain_bankbjb.data

import androidx.annotation.Keep

@Keep
data class BankBJBInvoiceQrisDomainDao(
    var qrData : String? = null,
    var paid : Boolean = false,
    var statusTagihan : String? = null,
    var merchantName : String? = null,
    var nmid : String? = null,
    var printedBy : String? = null,
    var expiredDate : String? = null
)
