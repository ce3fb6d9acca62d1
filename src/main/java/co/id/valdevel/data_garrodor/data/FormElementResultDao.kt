/*
 * Mutable record for one form element's result: element, result and parent ids default to zero,
 * while label and value stay null until set.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class FormElementResultDao(
    var ElementId: Int = 0,
    var ElementResultId: Int = 0,
    var ParentId: Int = 0,
    var Label: String? = null,
    var Value: String? = null,

)
