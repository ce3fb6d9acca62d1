/*
 * Holds one request record with nullable text fields, Long fields that default to 0L, and an
 * optional list of attached files. All properties are mutable and have defaults.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * Protects this class from shrinking in the same way as the reminder record.
 */
@Keep
data class RequestWilayahKerjaPPATDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var nomorSuratPengangkatan: String? = null,
    var tanggalSuratPengangkatan: Long = 0L,
    var verifiedBy: String? = null,
    var verifiedAt: Long = 0L,
    var verificationNote: String? = null,
    var kodePpatMap: String? = null,
    var createdBy: String? = null,
    var tanggalPengajuan: Long = 0L,
    var status: Int = 0,
    var createdAt: Long = 0L,
    var fileLampirans: List<SmartgovAttachmentDao>? = null
)
