/*
 * Holds one ticket history entry: ticket and category ids, ticket number, category name,
 * description, numeric status and three Long timestamps, each defaulting to null or zero.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class ChainTicketHistoryDao(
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
