/*
 * Mutable report record whose fields all have defaults: nullable identifier and name strings,
 * integer year and period counters, Long period bounds and creation time, and an optional
 * attachment list.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class SolmeDorReportDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var identitasObjekPajak: String? = null,
    var namaObjekPajak: String? = null,
    var npwpd: String? = null,
    var kodeJenisPajak: String? = null,
    var namaJenisPajak: String? = null,
    var kodeJenisPajakUsaha: String? = null,
    var namaJenisPajakUsaha: String? = null,
    var nopd: String? = null,
    var tahun: Int = 0,
    var periode: Int = 0,
    var pelaporanKe: Int = 0,
    var tanggalAwalPeriode: Long = 0,
    var tanggalAkhirPeriode: Long = 0,
    var omzet: BigDecimal? = null,
    var syncStatus: Int = 0,
    var status: Int = 0,
    var createdAt: Long = 0,
    var fileLampirans: List<SmartgovAttachmentDao>? = null,
    var ticketId: Int = 0
)
