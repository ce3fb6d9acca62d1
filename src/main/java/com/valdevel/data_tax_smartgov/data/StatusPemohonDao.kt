/*
 * Mutable code-and-name record scoped by two integer keys; every field defaults to zero or null.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class StatusPemohonDao(
    var kabupatenKotaId: Int = 0,
    var kodeStatusPemohon: String? = null,
    var namaStatusPemohon: String? = null,
    var jenisPajak: Int = 0,
    var status: Int = 0
)
