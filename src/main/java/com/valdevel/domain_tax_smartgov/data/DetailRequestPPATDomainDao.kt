/*
 * Bundles a PPAT work-area request with its PPAT user, and either one may be null.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class DetailRequestPPATDomainDao(
    var requestWilayahKerjaPPATDomainDao: RequestWilayahKerjaPPATDomainDao? = null,
    var userPpatDomainDao: UserPpatDomainDao? = null
)
