/*
 * Holds up to two optional bill records, either of which may be null.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class TagihanDomainDao(
    var tagihanPbb: TagihanPbbDomainDao? = null,
    var tagihanSolmeDor: TagihanSolmeDorDomainDao? = null
)
