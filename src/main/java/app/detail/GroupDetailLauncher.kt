/*
 * Opens the group detail screen from the detail fragment, handing over the fragment's ticket, the
 * given form and business id, and 0 as the fourth argument.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment

class GroupDetailLauncher(private val fragment: DetailMyRequestFragment) : (Int, ElementDomainDao, FormBuilderDomainDao) -> Unit {
    override fun invoke(businessId: Int, element: ElementDomainDao, form: FormBuilderDomainDao) {
        GroupDetailFragment.launch(fragment, fragment.ticket, form, 0, businessId)
    }
}
