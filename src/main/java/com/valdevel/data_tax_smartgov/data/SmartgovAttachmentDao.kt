/*
 * Mutable attachment record pairing a local file path with a remote URL, plus integer sync and
 * status codes defaulting to zero.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class SmartgovAttachmentDao(
    var permohonanPelayananId: Int = 0,
    var kodeJenisLampiran: String? = null,
    var filePath: String? = null,
    var fileUrl: String? = null,
    var namaJenisLampiran: String? = null,
    var fileNameMapping: String? = null,
    var syncStatus: Int = 0,
    var status: Int = 0
)
