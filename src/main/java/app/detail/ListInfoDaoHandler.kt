/*
 * Callback that forwards each FormBuilderDomainDao it receives to
 * ListInformationFragment.openGroupDetail, adding no logic of its own.
 */
package app.detail

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment

/**
 * Lambda handler: FormBuilderDomainDao -> Unit
 */
class ListInfoDaoHandler(private val fragment: ListInformationFragment) : (FormBuilderDomainDao) -> Unit {
    override fun invoke(p1: FormBuilderDomainDao) {
        fragment.openGroupDetail(p1)
    }
}
