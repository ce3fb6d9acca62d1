/*
 * A bill entry that pairs an integer type, which is -1 when unset, with optional text.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class BillDomainDao(
    var type: Int = -1,
    var text: String? = null
)
