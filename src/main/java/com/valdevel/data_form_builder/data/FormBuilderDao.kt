/*
 * Mutable record of a form with its texts, status code, ElementDao list and created/updated
 * stamps; every field has a default.
 */
package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

@Keep
data class FormBuilderDao(
    var formId: Int = 0,
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var status: Int = 0,
    var elements: ArrayList<ElementDao> = arrayListOf(),
    var createdBy: String? = null,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0
)
