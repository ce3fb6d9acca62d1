/*
 * Mutable record for one selectable answer option: its ids and counters default to 0, and its text
 * fields to null.
 */
package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * The two BigDecimal fields start at zero through 0.toBigDecimal() rather than null.
 */
@Keep
data class OptionDomainDao(
    var optionId: Int = 0,
    var value: String? = null,
    var text: String? = null,
    var orderNumber: Int = 0,
    var status: Int = 0,
    var indeksTerintegrasi: BigDecimal = 0.toBigDecimal(),
    var nilai: BigDecimal = 0.toBigDecimal(),
)
