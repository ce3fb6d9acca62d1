/*
 * Holds one tax-object report: object and tax-type identifiers, year, period and report number,
 * period start and end as Long values, turnover as a BigDecimal, sync and status codes, and
 * optional attachments.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class SolmeDorReportDomainDao(
    var id: Int = 0,

    var kabupatenKotaId: Int = 0,

    var identitasObjekPajak: String? = null,

    var npwpd: String? = null,

    var kodeJenisPajak: String? = null,

    var namaJenisPajak: String? = null,

    var kodeJenisPajakUsaha: String? = null,

    var namaJenisPajakUsaha: String? = null,

    var namaObjekPajak: String? = null,

    var nopd: String? = null,

    var tahun: Int = 0,

    var periode: Int = 0,

    var pelaporanKe: Int = 0,

    var tanggalAwalPeriode: Long = 0L,

    var tanggalAkhirPeriode: Long = 0L,

    var omzet: BigDecimal? = null,

    var syncStatus: Int = 0,

    var status: Int = 0,

    var createdAt: Long = 0L,

    var fileLampirans: List<SmartgovAttachmentDomainDao>? = null,

    var ticketId: Int = 0
)
