/*
 * Holds one record as a mutable data class; every property has a default (0 or null), so an empty
 * instance can be built and filled field by field.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
data class PengelolaUserPelaporanSolmeDorDao(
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
    var nopd: String? = null,
    var namaKabupatenKota: String? = null,
    var taxType: Int = 0,
    var syncStatus: Int = 0,
    var status: Int = 0
)
