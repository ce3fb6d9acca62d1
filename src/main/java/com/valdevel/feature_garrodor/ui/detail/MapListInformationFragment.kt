/*
 * Serialises the chosen FormBuilderDomainDao to JSON, returns it under LIST_INFO_RESULT and
 * leaves, so MapInformationFragment can rebind its map.
 */
package com.valdevel.feature_garrodor.ui.detail

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class MapListInformationFragment : ListInformationFragment() {

    override fun openGroupDetail(dao: FormBuilderDomainDao) {
        setResult(ValdevelApp.gson.toJson(dao) , "LIST_INFO_RESULT")
        navigateBack()
    }

    companion object
}
