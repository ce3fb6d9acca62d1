/*
 * Attachment record tying a permohonanPelayananId to a file path and attachment type, with
 * syncStatus and status codes.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class SmartgovAttachmentDomainDao(
    var permohonanPelayananId: Int = 0,
    var kodeJenisLampiran: String? = null,
    var filePath: String? = null,
    var namaJenisLampiran: String? = null,
    var syncStatus: Int = 0,
    var status: Int = 0
)
