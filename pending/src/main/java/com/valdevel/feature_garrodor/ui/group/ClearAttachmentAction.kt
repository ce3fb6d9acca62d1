/*
 * Clears the attachment path of an element, resets its send status to 0, and then asks the
 * fragment's form builder to refresh that element.
 */
package com.valdevel.feature_garrodor.ui.group

import com.valdevel.domain_form_builder.data.ElementDomainDao

class ClearAttachmentAction(val dao: ElementDomainDao, val fragment: GroupFormFragment) : () -> Unit {
    override fun invoke() {
        dao.attachmentDomainDao?.let {
            it.filePath = null
            it.sendStatus = 0
        }

        fragment.formBuilder!!.refreshElementState(dao)
    }

}
