/*
 * Holds one attachment record in mutable fields; every field has a default of zero or null, so a
 * no-argument constructor exists.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class TaxAttachmentDao(

    var kabupatenKotaId: Int = 0,

    var kodeJenisPelayanan: String? = null,

    var kodeJenisLampiran: String? = null,

    var namaJenisLampiran: String? = null,

    var templateFileName: String? = null,

    var status: Int = 0,

    var jenisPajak : Int = 0,
)
