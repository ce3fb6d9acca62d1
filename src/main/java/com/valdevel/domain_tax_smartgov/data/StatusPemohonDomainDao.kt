/*
 * Record pairing a kodeStatusPemohon code and name with a kabupatenKotaId, jenisPajak and status
 * code.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class StatusPemohonDomainDao(
    var kabupatenKotaId: Int = 0,
    var kodeStatusPemohon: String? = null,
    var namaStatusPemohon: String? = null,
    var jenisPajak: Int = 0,
    var status: Int = 0
)
