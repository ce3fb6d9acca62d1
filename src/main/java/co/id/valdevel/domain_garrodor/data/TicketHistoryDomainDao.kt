/*
 * Gson maps each field from the capitalized JSON key in its SerializedName, so renaming a Kotlin
 * property leaves the mapping intact.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TicketHistoryDomainDao(
    @SerializedName("PegawaiId") var pegawaiId: Int = 0,
    @SerializedName("Dinas") var dinas: String? = null,
    @SerializedName("Jabatan") var jabatan: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("CreatedAt") var createdAt: Long = 0
)
