/*
 * Takes a FormBuilderDomainDao, sets its title to the detail_service string and opens
 * GroupDetailFragment from the given MapInformationFragment with fixed arguments 0 and -1.
 */
package com.valdevel.feature_garrodor.ui.detail

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_smartgov_lite.R

class DetailDaoCallback(private val fragment: MapInformationFragment) : (FormBuilderDomainDao) -> Unit {
    override fun invoke(dao: FormBuilderDomainDao) {
        dao.title = fragment.getString(R.string.detail_service)
        GroupDetailFragment.launch(fragment, null, dao, 0, -1)
    }
}
