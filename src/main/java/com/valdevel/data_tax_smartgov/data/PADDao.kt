/*
 * Mutable record that pairs a business's nopd, name and address with nested taxpayer and
 * tax-detail objects.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class PADDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var nopd: String? = null,
    var namaUsaha: String? = null,
    var alamatUsaha: String? = null,
    var wajibPajak: TaxObjectDao? = null,
    var referensiPajakDetail: ReferensiPajakDetailDao? = null
)
