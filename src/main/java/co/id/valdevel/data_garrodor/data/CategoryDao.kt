/*
 * Holds one ticket category as read from JSON. Annotated properties take the named keys, while the
 * five unannotated ones are matched by their own property names. Every constructor parameter has a
 * default, so a no-argument constructor exists and any key missing from the input keeps its
 * default, such as an empty config list or AlurLayanan "1".
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryDao(
    @SerializedName("Id") var id : Int = 0,
    @SerializedName("OpdKabupatenKotaId") var opdKabupatenKotaId : Int = 0,
    @SerializedName("Name") var name : String? = null,
    @SerializedName("Description") var description : String? = null,
    @SerializedName("Estimation") var estimation : Int = 0,
    @SerializedName("Code") var code : String? = null,
    @SerializedName("Type") var type : Int = 0,
    @SerializedName("Status") var status : Int = 0,
    @SerializedName("CreatedBy") var createdBy : String? = null,
    @SerializedName("CreatedAt") var createdAt : Long = 0,
    @SerializedName("UpdatedBy") var updatedBy : String? = null,
    @SerializedName("UpdatedAt") var updatedAt : Long = 0,
    @SerializedName("JamOperasional") var jamOperasional : String? = null,
    @SerializedName("JenisPendaftaranLayanan") var jenisPendaftaranLayanan : Int = 0,
    var TipeLayanan : Int = 0,
    var Ikon : String? = null,
    @SerializedName("TicketCategoryContentConfig") var ticketCategoryContentConfig : MutableList<TicketCategoryContentConfigDao> = mutableListOf(),
    var TipeDisposisi : Int = 0,
    var IsAutoApprove : Int = 0,
    var AlurLayanan : String = "1"
)
