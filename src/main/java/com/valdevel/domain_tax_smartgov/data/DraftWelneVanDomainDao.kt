/*
 * Links a shared draft record to a PBB request service, and both default to null.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.domain_common.data.DraftDomainDao

@Keep
data class DraftWelneVanDomainDao(
    var draftDomainDao: DraftDomainDao? = null,
    var pbbRequestServiceDomainDao: PbbRequestServiceDomainDao? = null
)
