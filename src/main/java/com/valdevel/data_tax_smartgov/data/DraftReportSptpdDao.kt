/*
 * Carries report data for one tax object: omset and serviceCharge as nullable BigDecimal values,
 * plus attachments, which start as an empty list rather than null.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import java.math.BigDecimal
import java.util.ArrayList

@Keep
data class DraftReportSptpdDao(
    var taxObjectDomainDao: TaxObjectDomainDao? = null,
    var omset: BigDecimal? = null,
    var serviceCharge: BigDecimal? = null,
    var attachments: ArrayList<TaxAttachmentDomainDao> = arrayListOf()
)
