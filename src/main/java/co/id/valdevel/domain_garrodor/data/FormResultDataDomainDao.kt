package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * formElementResult starts as a fresh empty list per instance, never shared or null.
 */
@Keep
data class FormResultDataDomainDao(
    @SerializedName("FormId") var formId: Int = 0,
    @SerializedName("FormResultId") var formResultId: Int = 0,
    @SerializedName("FormElementResult") var formElementResult: ArrayList<FormElementResultDomainDao> = ArrayList()
)
