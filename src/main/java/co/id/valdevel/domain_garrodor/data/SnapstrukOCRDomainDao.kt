/*
 * Wraps a single nullable string named sum, which stays null until set.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

@Keep
data class SnapstrukOCRDomainDao(
    var sum: String? = null
)
