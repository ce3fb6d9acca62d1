/*
 * Invoice domain model with vaNumber and expiredAt as nullable strings, both defaulting to null.
 */
package com.valdevel.domain_bankbjb.data

import androidx.annotation.Keep

@Keep
data class BankBJBInvoiceDomainDao(
    var vaNumber : String? = null,
    var expiredAt : String? = null
)
