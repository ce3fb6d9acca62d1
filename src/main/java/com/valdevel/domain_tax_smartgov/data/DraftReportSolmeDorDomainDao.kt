/*
 * A draft report that pairs a shared draft record and a tax object with BigDecimal amounts and tax
 * attachments.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.domain_common.data.DraftDomainDao
import java.math.BigDecimal

/**
 * omset and serviceCharge stay null until they are set, while attachments starts as an empty
 * mutable list and never as null.
 */
@Keep
data class DraftReportSolmeDorDomainDao(
    var draftDomainDao: DraftDomainDao? = null,
    var taxObjectDomainDao: TaxObjectDomainDao? = null,
    var omset: BigDecimal? = null,
    var serviceCharge: BigDecimal? = null,
    var attachments: ArrayList<TaxAttachmentDomainDao> = arrayListOf()
)
