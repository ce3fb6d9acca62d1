/*
 * Mutable request record holding ids, appointment-letter number and date, verification and
 * creation fields, a status code and a nullable list of attachments; Long time fields default to
 * 0.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class RequestWilayahKerjaPPATDomainDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var nomorSuratPengangkatan: String? = null,
    var tanggalSuratPengangkatan: Long = 0,
    var verifiedBy: String? = null,
    var verifiedAt: Long = 0,
    var verificationNote: String? = null,
    var kodePpatMap: String? = null,
    var tanggalPengajuan: Long = 0,
    var status: Int = 0,
    var createdBy: String? = null,
    var createdAt: Long = 0,
    var fileLampirans: MutableList<SmartgovAttachmentDomainDao>? = null
)
