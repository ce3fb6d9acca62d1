/*
 * Callback for a form builder result that ignores its argument and does nothing.
 */
package app.request

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

object EmptyFormBuilderDaoAction:(FormBuilderDomainDao?) -> Unit {
    override fun invoke(result: FormBuilderDomainDao?){
       // do nothing
    }
}
