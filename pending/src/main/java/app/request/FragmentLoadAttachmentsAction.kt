/*
 * A no-argument callback that makes the held fragment load its attachments.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentLoadAttachmentsAction(val fragment: DetailRequestFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.loadAttachments()
    }
}
