package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * elementResults is non-null and starts empty, so results can be appended directly.
 */
@Keep
data class FormBuilderResultDomainDao (
    var formId: Int = 0,
    var formResultId: Int = 0,
    var elementResults: ArrayList<ElementResultDomainDao> = arrayListOf(),
    /** Results that carry custom multipart mappings, which the ticket's create call also sends. */
    var result: ArrayList<ResultDomainDao>? = null
)
