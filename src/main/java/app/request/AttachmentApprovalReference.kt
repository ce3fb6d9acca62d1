/*
 * Hands each attachment view state to the detail request fragment's onVerifyAttachmentResult,
 * without handling it here.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import app.resources4.ViewState

class AttachmentApprovalReference(
    private val fragment: DetailRequestFragment
) : Function1<ViewState<Any>, Unit> {

    override fun invoke(state: ViewState<Any>) {
        fragment.onVerifyAttachmentResult(state)
    }
}
