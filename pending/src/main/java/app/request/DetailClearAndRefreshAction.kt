/*
 * Clears the selected attachment in the view model, then rebuilds the attachment list and redraws
 * every row of its adapter.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailClearAndRefreshAction(
    private val fragment: DetailRequestFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel().updateSelectedAttachment(null)
        fragment.refreshAttachmentList()
        fragment.attachmentsAdapter.notifyDataSetChanged()
    }
}
