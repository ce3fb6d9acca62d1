/*
 * Mutable payment holder: one inquiry or an initially empty list of them, a payment code,
 * paymentMethod defaulting to -1, and QRIS code and URI.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class PaymentMethodDataDomainDao(
    var inquiryDomainDao: InquiryDomainDao? = null,
    var inquiryDomainDaos: ArrayList<InquiryDomainDao> = arrayListOf(),
    var paymentCode: String? = null,
    var paymentMethod: Int = -1,
    var qrisCode: String? = null,
    var qrisUri: String? = null
)
