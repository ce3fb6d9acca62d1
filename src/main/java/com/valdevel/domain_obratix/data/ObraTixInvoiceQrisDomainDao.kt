/*
 * Has the same fields and defaults as BankBJBInvoiceQrisDomainDao, but as a separate type in the
 * obratix domain package.
 */
package com.valdevel.domain_obratix.data

import androidx.annotation.Keep

@Keep
data class ObraTixInvoiceQrisDomainDao(
    var qrData : String? = null,
    var paid : Boolean = false,
    var statusTagihan : String? = null,
    var merchantName : String? = null,
    var nmid : String? = null,
    var printedBy : String? = null,
    var expiredDate : String? = null
)
