/*
 * Pairs originalFileName with fileName, both nullable and null by default.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class PbjtFileResultDao(
    var originalFileName: String? = null,
    var fileName: String? = null
)
