/*
 * Action that reloads the detail screen's attachments through the fragment.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailLoadAction(
    private val fragment: DetailRequestFragment
) : () -> Unit {

    override fun invoke() {
        fragment.reloadAttachments()
    }
}
