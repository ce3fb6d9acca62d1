/*
 * Carries one officer signature entry decoded from the JSON keys Id, Name, Status and DateTime;
 * missing keys leave zero or null.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfficerSignaturesDomainDao(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("DateTime") var dateTime: Long = 0L,
)
