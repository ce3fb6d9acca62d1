/*
 * Pairs a result id with a nullable FormBuilderDao, both defaulting empty.
 */
package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

@Keep
data class FormBuilderResultDao(
    var formResultId: Int = 0,
    var form: FormBuilderDao? = null
)
