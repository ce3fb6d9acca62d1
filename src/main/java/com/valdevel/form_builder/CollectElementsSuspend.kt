/*
 * Appends every element of the form, in order, after whatever the caller's list already holds.
 */
package com.valdevel.form_builder

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

internal fun collectElements(formDao: FormBuilderDomainDao, list: ArrayList<ElementDomainDao>) {
    list.addAll(formDao.elements)
}
