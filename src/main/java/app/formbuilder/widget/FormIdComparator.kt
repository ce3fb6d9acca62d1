/*
 * Orders FormBuilderDomainDao values by formId through compareValues. A null item throws
 * NullPointerException at the !!.
 */
package app.formbuilder.widget

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import java.util.Comparator

class FormIdComparator<T> : Comparator<FormBuilderDomainDao?> {
    override fun compare(dao1: FormBuilderDomainDao?, dao2: FormBuilderDomainDao?): Int {
        return compareValues(dao1!!.formId, dao2!!.formId)
    }
}
