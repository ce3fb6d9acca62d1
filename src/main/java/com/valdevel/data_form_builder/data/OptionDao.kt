/*
 * Mutable record of one option: value, text, order number, status and two BigDecimal amounts that
 * start at zero.
 */
package com.valdevel.data_form_builder.data

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class OptionDao(
    var optionId: Int = 0,
    var value: String? = null,
    var text: String? = null,
    var orderNumber: Int = 0,
    var status: Int = 0,
    var indeksTerintegrasi: BigDecimal = BigDecimal.valueOf(0),
    var nilai: BigDecimal = BigDecimal.valueOf(0)
)
