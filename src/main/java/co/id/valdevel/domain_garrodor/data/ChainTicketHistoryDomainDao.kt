package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * Kept from shrinking; timestamp fields read 0 when never set.
 */
@Keep
data class ChainTicketHistoryDomainDao(
    var TicketNumber: String? = null,
    var CategoryName: String? = null,
    var TicketId: Int = 0,
    var TicketCategoryId: Int = 0,
    var Description: String? = null,
    var Status: Int = 0,
    var CreatedAt: Long = 0L,
    var UpdatedAt: Long = 0L,
    var EndProgressAt: Long = 0L
)
