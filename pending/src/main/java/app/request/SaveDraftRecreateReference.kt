/*
 * A callback that takes a ViewState of any type and passes it unchanged to the fragment's
 * save-draft-to-recreate handler.
 */
package app.request

import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class SaveDraftRecreateReference(val receiver: DetailRequestFragment) :
    (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        receiver.handleSaveDrafttoRecreate(state)
    }
}
