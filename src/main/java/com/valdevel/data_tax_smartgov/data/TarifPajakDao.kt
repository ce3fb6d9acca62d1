/*
 * Wraps one Double tarif, defaulting to 0.0, kept from code shrinking.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class TarifPajakDao (
    var tarif: Double = 0.0
)
