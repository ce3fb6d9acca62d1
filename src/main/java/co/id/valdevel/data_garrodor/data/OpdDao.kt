/*
 * Describes one OpdDao node whose Child list nests further nodes into a tree, defaulting to an
 * empty list rather than null.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpdDao(
    var KategoriId: Int = 0,
    var KabupatenKotaId: String? = null,
    var OpdKabupatenKotaId: Int = 0,
    @SerializedName("OpdKabupatenKotaName") var opdKabupatenKotaName: String? = null,
    var Name: String? = null,
    var Count: Int = 0,
    var Child: List<OpdDao> = arrayListOf(),
    var OpdParendId: Int = 0,
)
