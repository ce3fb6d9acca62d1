/*
 * Holds one mutable record of nine nullable strings, each defaulting to null, so the class also
 * has a no-argument constructor.
 */
package com.valdevel.data_utils.data

import androidx.annotation.Keep

@Keep
data class KelurahanDao(
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kodeKecamatan: String? = null,
    var kode: String? = null,
    var nama: String? = null,
    var nomor: String? = null,
    var kodePos: String? = null,
    var namaAdministrasi: String? = null,
    var kodeSektor: String? = null
)
