/*
 * Holds text fields plus a nested TarifPajakDao, all defaulting to null, so readers must
 * null-check each property, the nested tarif included.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class ReferensiPajakDetailDao(
    var kodePajak: String? = null,
    var kodePajakUsaha: String? = null,
    var namaPajakUsaha: String? = null,
    var periodePelaporan: String? = null,
    var nomorRekening: String? = null,
    var satuan: String? = null,
    var kodePeriode: String? = null,
    var tarif: TarifPajakDao? = null
)
