/*
 * Holds one public ticket search result; all defaults allow construction without arguments.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

@Keep
data class PublicSearchTicketDomainDao(
    var categoryName: String? = null,
    var ticketNumber: String? = null,
    var pemohon: String? = null,
    var ticketStatus: Int = 0,
    var createdAt: Long = 0L,
)
