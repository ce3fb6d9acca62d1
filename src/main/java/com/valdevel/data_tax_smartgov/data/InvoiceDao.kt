/*
 * Carries one invoice as a mutable data class: money fields are BigDecimal so decimal amounts stay
 * exact, while dates and identifiers stay unparsed strings.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; the two Int
 * counters start at 0, not null.
 */
@Keep
data class InvoiceDao(
    var nomorTagihan : String? = null,
    var denda: BigDecimal? = null,
    var totalTagihan: BigDecimal? = null,
    var angsuranKe : Int = 0,
    var pembayaranKe : Int = 0,
    var tanggalJatuhTempo : String? = null,
    var totalServiceCharge : BigDecimal? = null,
    var totalTagihanNetto : BigDecimal? = null,

    var payerEmail : String? = null,
    var description : String? = null,
    var successRedirectUrl : String? = null,
    var failureRedirectUrl : String? = null,
    var invoiceId: String? = null,
    var invoiceExternalId: String? = null,
    var invoiceUrl: String? = null,
    var invoiceAmount: BigDecimal? = null,
    var profilePictureUrl: String? = null,
    var expiredAt: String? = null,
    var signature: String? = null,
)
