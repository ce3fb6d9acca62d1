/*
 * Payload of an invoice response: nullable vaNumber and expiredAt, defaulting to null.
 */
package com.valdevel.data_bankbjb.data

import androidx.annotation.Keep

@Keep
data class BankBJBInvoiceDao (
    var vaNumber: String? = null,
    var expiredAt: String? = null,
)
