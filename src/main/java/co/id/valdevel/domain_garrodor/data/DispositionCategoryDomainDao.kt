/*
 * Holds an id and name that Gson fills from "Id" and "Name" keys.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DispositionCategoryDomainDao(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Name") var name: String? = null
)
