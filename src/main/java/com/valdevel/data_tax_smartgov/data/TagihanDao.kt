/*
 * Wraps two optional nested records; either, both or neither may be null.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class TagihanDao(
    var tagihanPbb: TagihanPbbDao? = null,
    var tagihanSolmeDor: TagihanSolmeDorDao? = null,
)
