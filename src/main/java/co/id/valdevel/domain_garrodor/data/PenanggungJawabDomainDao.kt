package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No-argument construction works; name stays null until set.
 */
@Keep
data class PenanggungJawabDomainDao(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Name") var name: String? = null,
)
