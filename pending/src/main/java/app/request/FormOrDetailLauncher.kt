/*
 * Opens either the group form screen or the group detail screen for a form builder entry, always
 * in officer mode and at the given position.
 */
package app.request

import android.view.View
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import app.formbuilder.widget.WidgetUtils

class FormOrDetailLauncher(
    private val fragment: DetailRequestFragment
) : Function3<Int, ElementDomainDao?, FormBuilderDomainDao, Unit> {

    override fun invoke(position: Int, element: ElementDomainDao?, formBuilder: FormBuilderDomainDao) {
        // This is set before either branch runs, so both navigations leave activeRequestCode equal
        // to groupFormRequestCode.
        fragment.activeRequestCode = fragment.groupFormRequestCode
        val hasAuthorized = formBuilder.run { WidgetUtils.hasAuthorizedOfficerElement(this) }
        fragment.run {
                // The form opens only when the action layout is visible and the form builder has
                // an authorized officer element. If either is false, the detail screen is launched
                // with the fragment's current ticket, which may be null.
                if (binding.layoutAction.visibility == View.VISIBLE && hasAuthorized) {
                GroupFormFragment.navigateToForm(this, element, formBuilder, position, WidgetUtils.modeOfficer)
            } else {
                val currentTicket: TicketDomainDao? = ticket
                GroupDetailFragment.launch(this, currentTicket, formBuilder, WidgetUtils.modeOfficer, position)
            }
        }
    }
}
