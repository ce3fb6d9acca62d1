/*
 * Function object for an (index, form) callback that forwards both to the builder's
 * onOptionChanged, with the bound element passed between them; the handler is read on each call.
 */
package com.valdevel.form_builder

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

internal class ElementUpdateLambda1(val binding: ElementDomainDao, val builder: WidgetBuilder) : Function2<Int, FormBuilderDomainDao, Unit> {
    override fun invoke(index: Int, form: FormBuilderDomainDao) {
        builder.onOptionChanged.invoke(index, binding, form)
    }
}
