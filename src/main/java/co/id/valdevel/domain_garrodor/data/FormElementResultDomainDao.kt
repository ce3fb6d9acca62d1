/*
 * Models one form element answer, mapped by Gson from capitalized JSON keys, linked through
 * element, result and parent ids.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The ids default to 0, and label and value default to null when not set.
 */
@Keep
data class FormElementResultDomainDao(
    @SerializedName("ElementId") var elementId: Int = 0,
    @SerializedName("ElementResultId") var elementResultId: Int = 0,
    @SerializedName("ParentId") var parentId: Int = 0,
    @SerializedName("Label") var label: String? = null,
    @SerializedName("Value") var value: String? = null
)
