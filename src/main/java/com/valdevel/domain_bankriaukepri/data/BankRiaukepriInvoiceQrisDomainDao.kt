/*
 * Mutable holder for an invoice's QR payload, paid flag, status text, merchant fields and expiry
 * string; every field has a default, so an empty instance can be built.
 */
package com.valdevel.domain_bankriaukepri.data

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class BankRiaukepriInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,

    var merchantName: String? = null,
    var nmId: String? = null,
    var nns: String? = null,
    var expiredAt: String? = null,
)
