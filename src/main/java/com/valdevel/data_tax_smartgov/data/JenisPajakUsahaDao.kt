/*
 * Wraps one nullable TarifPajakDao, which stays null until set.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class JenisPajakUsahaDao(
    var tarif: TarifPajakDao? = null,
)
