/*
 * Mutable record whose Int fields default to 0 and String fields to null.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class JenisKeputusanDao(
    var kabupatenKotaId : Int = 0,
    var kodeJenisKeputusan: String? = null,
    var namaJenisKeputusan: String? = null,
    var jenisPajak: Int = 0,
    var status: Int = 0,
)
