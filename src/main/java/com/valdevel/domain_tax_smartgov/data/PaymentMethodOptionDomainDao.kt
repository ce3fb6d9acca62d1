/*
 * One selectable payment option: id defaulting to -1, method, desc and an integer icon defaulting
 * to 0.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class PaymentMethodOptionDomainDao(
    var id: Int = -1,
    var method: String? = null,
    var desc: String? = null,
    var icon: Int = 0
)
