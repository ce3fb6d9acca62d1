/*
 * Holds one entry of a ticket's history as Gson reads it from JSON: ticket number, category,
 * status code and three Long timestamps.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and any missing timestamp
 * reads as 0L rather than null.
 */
@Keep
data class ChainTicketHistoryDomainDao(
    @SerializedName("TicketNumber") var ticketNumber: String? = null,
    @SerializedName("CategoryName") var categoryName: String? = null,
    @SerializedName("TicketId") var ticketId: Int = 0,
    @SerializedName("TicketCategoryId") var ticketCategoryId: Int = 0,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("CreatedAt") var createdAt: Long = 0L,
    @SerializedName("UpdatedAt") var updatedAt: Long = 0L,
    @SerializedName("EndProgressAt") var endProgressAt: Long = 0L
)
