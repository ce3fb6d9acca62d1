/*
 * Holds one inquiry result as a mutable data class; every property has a default, so it can be
 * built empty and filled in, with amounts as BigDecimal.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class InquiryDao(
    var nomorTagihan: String? = null,
    var denda: BigDecimal? = null,
    var totalTagihan: BigDecimal? = null,
    var angsuranKe: Int = 0,
    var pembayaranKe: Int = 0,
    var tanggalJatuhTempo: String? = null,
    var totalServiceCharge: BigDecimal? = null,
    var totalTagihanNetto: BigDecimal? = null,
    var pokok: BigDecimal? = null,
    var detail: InquiryTaxObjectDao? = null,
    var clientCode: String? = null
)
