/*
 * Mutable QRIS invoice record: QR payload, paid flag, status, merchant identity, expiry and
 * reference numbers, with extra details nested in the additional-info object.
 */
package com.valdevel.domain_banklampung.data

import androidx.annotation.Keep

@Keep
data class BankLampungInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var business_name: String? = null,
    var national_merchant_id: String? = null,
    var printedBy: String? = null,
    var expired_date_time: String? = null,
    var additionalInfo: BankLampungAdditionalInfoDomainDao? = null,
    var referenceNo: String? = null,
    var partnerReferenceNo: String? = null,
    var merchantName: String? = null,
)
