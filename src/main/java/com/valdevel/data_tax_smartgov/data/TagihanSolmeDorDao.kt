/*
 * Holds one tax bill as a flat record of mutable properties with no behaviour of its own. Because
 * every property has a default, it can be built with no arguments and filled in afterwards.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class TagihanSolmeDorDao(
    var kabupatenKotaId: Int = 0,
    var identitasObjekPajak: String? = null,
    var tahunPajak: String? = null,
    var periodePajak: Int = 0,
    var pelaporanKe: Int = 0,
    var tipeKetetapan: Int = 0,
    var nomorKetetapan: String? = null,
    var jenisPajak: Int = 0,
    var kodeJenisPajak: String? = null,
    var kodeJenisPajakUsaha: String? = null,
    var namaJenisPajak: String? = null,
    var namaJenisPajakUsaha: String? = null,
    var namaObjekPajak: String? = null,
    var alamatObjekPajak: String? = null,
    var nomorIdentitasWajibPajak: String? = null,
    var namaWajibPajak: String? = null,
    var alamatWajibPajak: String? = null,
    var nomorIdentitasPemilik: String? = null,
    var namaIdentitasPemilik: String? = null,
    var alamatIdentitasPemilik: String? = null,
    var tarifTagihan: BigDecimal? = null,
    var pokok: BigDecimal? = null,
    var denda: BigDecimal? = null,
    var jatuhTempo: Long = 0,
    var kodejenisPajakUsaha: String? = null,
    var tipeidentitasPemilik: Int = 0,
    var tipeIdentitasWajibPajak: Int = 0,
    var statusTagihan: Int = 0
)
