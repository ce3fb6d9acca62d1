/*
 * Holds one notification record decoded by Gson, with each property bound to its capitalized JSON
 * key through @SerializedName. Because every property has a default, a key missing from the JSON
 * leaves 0, 0L or null.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationDomainDao(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("SmartgovLayananId") var smartgovLayananId: Int = 0,
    @SerializedName("PegawaiIdAsal") var pegawaiIdAsal: Int = 0,
    @SerializedName("PegawaiIdTujuan") var pegawaiIdTujuan: Int = 0,
    @SerializedName("TicketId") var ticketId: Int = 0,
    @SerializedName("Title") var title: String? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("Link") var link: String? = null,
    @SerializedName("IsRead") var isRead: Int = 0,
    @SerializedName("CreatedBy") var createdBy: String? = null,
    @SerializedName("UpdatedBy") var updatedBy: String? = null,
    @SerializedName("UpdatedAt") var updatedAt: Long = 0L,
    @SerializedName("CreatedAt") var createdAt: Long = 0L
)
