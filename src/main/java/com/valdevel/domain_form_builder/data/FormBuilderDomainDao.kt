/*
 * Holds a form with its elements and officer elements in separate lists, plus creator and updater
 * audit fields. By default isMyResponsibility is true, sendStatus is 1 and both timestamps are 0.
 */
package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

@Keep
data class FormBuilderDomainDao(
    var formId: Int = 0,
    var formResultId: Int = 0,
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var status: Int = 0,
    var elements: ArrayList<ElementDomainDao> = ArrayList(),
    var officerElements: ArrayList<ElementDomainDao> = ArrayList(),
    var isMyResponsibility: Boolean = true,
    var createdBy: String? = null,
    var createdAt: Long = 0L,
    var updatedBy: String? = null,
    var updatedAt: Long = 0L,
    var sendStatus: Int = 1,
)
