/*
 * Stores an element's answer as text or a group of ElementDao rows.
 */
package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

@Keep
data class ElementResultDao(
    var id: Int = 0,
    var value: String? = null,
    var valueGroup: ArrayList<ElementDao> = arrayListOf()
)
