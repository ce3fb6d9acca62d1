/*
 * Groups one form's ids with its element results, starting as an empty mutable list that callers
 * fill.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class FormResultDataDao(
    var FormId: Int = 0,
    var FormResultId: Int = 0,
    var FormElementResult: ArrayList<FormElementResultDao> = arrayListOf(),
)
