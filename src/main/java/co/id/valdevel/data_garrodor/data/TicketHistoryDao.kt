/*
 * Carries one ticket history entry. Gson fills the fields from capitalized JSON keys: PegawaiId by
 * its own name, the others via @SerializedName. Absent keys leave 0 or null.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TicketHistoryDao(
    var PegawaiId: Int = 0,
    @SerializedName("Dinas") var dinas: String? = null,
    @SerializedName("Jabatan") var jabatan: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("CreatedAt") var createdAt: Long = 0
)
