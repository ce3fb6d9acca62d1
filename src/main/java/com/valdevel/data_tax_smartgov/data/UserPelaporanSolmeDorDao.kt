/*
 * Holds one user's reporting record for a tax object as a mutable data class. Every field has a
 * default, so it can be built with no arguments and filled later. pengelolas starts as an empty
 * list, but fileLampirans starts as null, so only the attachments need a null check.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its fields, so code that reaches
 * the fields by name through reflection still finds them in release builds.
 */
@Keep
data class UserPelaporanSolmeDorDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var npwpd: String? = null,
    var userEmail: String? = null,
    var nama: String? = null,
    var telepon: String? = null,
    var identitasObjekPajak: String? = null,
    var kodeJenisPajak: String? = null,
    var namaJenisPajak: String? = null,
    var kodeJenisPajakUsaha: String? = null,
    var namaJenisPajakUsaha: String? = null,
    var namaObjekPajak: String? = null,
    var alamatObjekPajak: String? = null,
    var nopd: String? = null,
    var namaKabupatenKota: String? = null,
    var note: String? = null,
    var taxType: Int = 0,
    var isOwner: Boolean = false,
    var status: Int = 0,
    var syncStatus: Int = 0,
    var createdAt: Long = 0L,
    var pengelolas: List<PengelolaUserPelaporanSolmeDorDao> = mutableListOf(),
    var fileLampirans: List<SmartgovAttachmentDao>? = null
)
