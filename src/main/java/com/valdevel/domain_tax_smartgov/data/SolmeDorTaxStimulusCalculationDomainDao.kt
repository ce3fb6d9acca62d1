/*
 * Carries one calculation record identified by nopd, tahun, periode and pelaporanKe, as a mutable
 * data class.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Int and Double fields default to zero, while BigDecimal amounts and strings default to null, so
 * check those before doing arithmetic.
 */
@Keep
data class SolmeDorTaxStimulusCalculationDomainDao(
    var nopd: String? = null,
    var tahun: Int = 0,
    var periode: Int = 0,
    var pelaporanKe: Int = 0,
    var potensiPajak: BigDecimal? = null,
    var pendapatan: BigDecimal? = null,
    var tarif: Double = 0.0,
    var persentaseFaktorPengurang: Double = 0.0,
    var tanggalPelaporan: String? = null,
    var servis: BigDecimal? = null,
    var dasar: BigDecimal? = null,
    var pengurang: BigDecimal? = null,
    var jumlahKetetapan: BigDecimal? = null
)
