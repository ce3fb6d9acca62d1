/*
 * A check result that carries an optional message and a status that defaults to false.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class CheckVerifSolmeDorDomainDao(
    var message: String? = null,
    var status: Boolean = false
)
