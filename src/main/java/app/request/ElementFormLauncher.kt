/*
 * Opens the group form screen in officer mode for an element, passing WidgetUtils.invalidId as the
 * position. When the form builder is null, nothing happens.
 */
package app.request

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import app.formbuilder.widget.WidgetUtils

class ElementFormLauncher(
    private val fragment: DetailRequestFragment
) : Function2<ElementDomainDao?, FormBuilderDomainDao?, Unit> {

    override fun invoke(element: ElementDomainDao?, formBuilder: FormBuilderDomainDao?) {
        formBuilder?.let {
            GroupFormFragment.navigateToForm(fragment, element, it, WidgetUtils.invalidId, WidgetUtils.modeOfficer)
        }
    }
}
