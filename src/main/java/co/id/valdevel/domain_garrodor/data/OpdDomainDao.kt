/*
 * Describes one OPD entry decoded from capitalized JSON keys; kabupatenKotaId is a nullable String
 * while the other ids are Int.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key is spelled OpdParendId, so changing that spelling stops the value from being read.
 */
@Keep
data class OpdDomainDao(
    @SerializedName("KategoriId") var kategoriId: Int = 0,
    @SerializedName("KabupatenKotaId") var kabupatenKotaId: String? = null,
    @SerializedName("OpdKabupatenKotaId") var opdKabupatenKotaId: Int = 0,
    @SerializedName("OpdKabupatenKotaName") var opdKabupatenKotaName: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("OpdParendId") var opdParendId: Int = 0
)
