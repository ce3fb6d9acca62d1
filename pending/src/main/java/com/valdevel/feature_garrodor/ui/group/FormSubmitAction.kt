/*
 * When invoked, this opens the attachment picker on the given fragment.
 */
package com.valdevel.feature_garrodor.ui.group

class FormSubmitAction(val fragment: GroupFormFragment) : () -> Unit {
    override fun invoke() {
        fragment.openAttachmentPicker()
    }
}
