/*
 * Mutable QRIS invoice record with QR payload, paid flag, status, creator, nmid, acqName and
 * expiry, all defaulting to null or false.
 */
package com.valdevel.domain_norvolor.data

import androidx.annotation.Keep

@Keep
data class NorvoLorInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var creator: String? = null,
    var nmid: String? = null,
    var acqName: String? = null,
    var expired_time: String? = null,
)
