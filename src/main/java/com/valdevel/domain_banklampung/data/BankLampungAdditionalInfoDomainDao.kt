/*
 * Holds the optional transaction code and national merchant ID nested inside an invoice.
 */
package com.valdevel.domain_banklampung.data

import androidx.annotation.Keep

@Keep
data class BankLampungAdditionalInfoDomainDao (
    var trxCode: String? = null,
    var nationalMerchantID: String? = null

)
