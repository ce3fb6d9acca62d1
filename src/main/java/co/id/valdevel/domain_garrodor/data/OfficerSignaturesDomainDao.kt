package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * Unset values default to 0, 0L or null, never failing.
 */
@Keep
data class OfficerSignaturesDomainDao(
    var Id: Int = 0,
    var Name: String? = null,
    var Status: Int = 0,
    var DateTime: Long = 0L,
)
