/*
 * Holds one request record in mutable fields: applicant details, region and tax type ids, a nested
 * detail object, an attachment list and a ticket id. Every parameter has a default, so Kotlin also
 * generates a no-argument constructor.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so their names
 * stay as written.
 */
@Keep
data class PbbRequestServiceDao(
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
    var localGovtDomainDao: String? = null,
    var documentDomainDaos: String? = null,
    var namaKabupatenKota: String? = null,
    var tanggalPermohonan: Long = 0L,
    var detail: PbbRequestServiceDetailDao? = null,
    var fileLampirans: List<SmartgovAttachmentDao>? = null,
    var ticketId: Int = 0
)
