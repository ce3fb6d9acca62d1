/*
 * Pairs a nullable status id and name with a selection flag that starts false.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

@Keep
data class StatusDomainDao(
    var statusId: Int? = 0,
    var statusName: String? = null,
    var isSelected: Boolean = false
)
