/*
 * Holds one notification record that Gson maps to and from JSON, each field mutable and defaulting
 * to zero or null.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves field names, which Gson matches against JSON keys.
 */
@Keep
data class NotificationDao(
    var Id: Int = 0,
    var SmartgovLayananId: Int = 0,
    var PegawaiIdAsal: Int = 0,
    var PegawaiIdTujuan: Int = 0,
    var TicketId: Int = 0,
    @SerializedName("Title") var title: String? = null,
    @SerializedName("Content") var content: String? = null,
    @SerializedName("Link") var link: String? = null,
    var Status: Int = 0,
    var CreatedBy: String? = null,
    var UpdatedBy: String? = null,
    var UpdatedAt: Long = 0,
    var CreatedAt: Long = 0,
)
