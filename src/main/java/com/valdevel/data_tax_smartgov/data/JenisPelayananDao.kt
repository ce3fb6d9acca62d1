/*
 * Plain data record with mutable fields; every field has a default, so a no-argument constructor
 * yields zeros and nulls.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class JenisPelayananDao (
    var kabupatenKotaId: Int = 0,
    var kodeJenisPelayanan: String? = null,
    var namaJenisPelayanan: String? = null,
    var jenisPajak: Int = 0,
    var status: Int = 0
)
