/*
 * Mutable record keyed by string codes rather than integer ids, nesting a nullable list of
 * KelurahanDao.
 */
package com.valdevel.data_utils.data

import androidx.annotation.Keep

@Keep
data class KecamatanDao(
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kode: String? = null,
    var nama: String? = null,
    var namaAdministrasi: String? = null,
    var kelurahan: List<KelurahanDao>? = null
)
