/*
 * Pairs a name with a count, read by Gson from "Name" and "Count" keys.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DashboardDomainDao(
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Count") var count: Int = 0
)
