package app.formbuilder.widget

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.form_builder.WidgetBuilder

/**
 * Forwards the given form to the controller's group click handler; the index
 * argument is ignored.
 */
class FormSaveFunction(
    val controller: WidgetBuilder
) : Function2<Int, FormBuilderDomainDao, Unit> {
    /**
     * p1 is never read.
     */
    override fun invoke(p1: Int, p2: FormBuilderDomainDao) {

        controller.onGroupClick.invoke(p2)
    }
}
