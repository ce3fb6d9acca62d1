/*
 * Pairs a form with a selected position, default -1, and a deletion flag.
 */
package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

@Keep
data class GroupResultDomainDao(
    var selectedPosition: Int = -1,
    var formBuilderDomainDao: FormBuilderDomainDao,
    var isDeleted: Boolean = false
)
