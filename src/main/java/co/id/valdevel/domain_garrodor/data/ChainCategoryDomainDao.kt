/*
 * Holds one ticket category record that Gson reads from JSON with capitalised keys.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * kabupatenKotaId has no annotation, so Gson matches it by its own field name; any absent key
 * keeps its 0 or null default.
 */
@Keep
data class ChainCategoryDomainDao(
    @SerializedName("TicketCategoryId") var ticketCategoryId: Int = 0,
    var kabupatenKotaId: Int = 0,
    @SerializedName("OpdKabupatenKotaId") var opdKabupatenKotaId: Int = 0,
    @SerializedName("CategoryName") var categoryName: String? = null,
    @SerializedName("OpdName") var opdName: String? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("Position") var position: Int = 0
)
