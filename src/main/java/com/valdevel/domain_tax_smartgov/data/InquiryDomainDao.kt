/*
 * Holds one bill inquiry record as a mutable data class. Amounts and areas are nullable
 * BigDecimal, text fields are nullable strings, and counters are Int with defaults, so an empty
 * instance can be built and then filled field by field.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class InquiryDomainDao(
    var nomorTagihan: String? = null,
    var billNumber: String? = null,
    var denda: BigDecimal? = null,
    var totalTagihan: BigDecimal? = null,
    var angsuranKe: Int = 0,
    var pembayaranKe: Int = 0,
    var tanggalJatuhTempo: String? = null,
    var totalServiceCharge: BigDecimal? = null,
    var totalTagihanNetto: BigDecimal? = null,
    var statusTagihan: String? = null,
    var typeOp: Int = 0,
    var npwpd: String? = null,
    var noOp: String? = null,
    var namaOp: String? = null,
    var namaPajak: String? = null,
    var periodePajak: String? = null,
    var bulanPajak: String? = null,
    var tahunPajak: String? = null,
    var alamatOp: String? = null,
    var luasTanah: BigDecimal? = null,
    var luasBangunan: BigDecimal? = null,
    var kodePajak: String? = null,
    var paymentMethod: Int = -1,
    var manualPaymentMethod: String? = null,
    var clientCode: String? = null
)
