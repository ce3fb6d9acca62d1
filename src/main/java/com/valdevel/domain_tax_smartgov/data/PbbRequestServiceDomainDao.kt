/*
 * Holds one tax-service request as a mutable data class: applicant details, region, tax type,
 * decision codes, a nested detail object and attachments. Every property has a default, so it can
 * be built with no arguments and filled later; unset numbers stay 0 and unset references stay
 * null.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming the class and its members, so their names stay as
 * written.
 */
@Keep
data class PbbRequestServiceDomainDao(
        var id: Int = 0,
        var kodePelayanan: String? = null,
        var kabupatenKotaId: Int = 0,
        var jenisPajak: Int = 0,
        var namaPemohon: String? = null,
        var alamatPemohon: String? = null,
        var kelurahanPemohon: String? = null,
        var kecamatanPemohon: String? = null,
        var kotaPemohon: String? = null,
        var npwpPemohon: String? = null,
        var teleponPemohon: String? = null,
        var emailPemohon: String? = null,
        var kodeStatusPemohon: String? = null,
        var namaStatusPemohon: String? = null,
        var catatan: String? = null,
        var documentDomainDaos: String? = null,
        var namaKabupatenKota: String? = null,
        var tanggalPermohonan: Long = 0L,
        var tiketKategoriId: Int = 0,
        var kodeJenisKeputusan: String? = null,
        var namaJenisKeputusan: String? = null,
        var detail: PbbRequestServiceDetailDomainDao? = null,
        var fileLampirans: List<SmartgovAttachmentDomainDao>? = null,
        var ticketId: Int = 0
)
