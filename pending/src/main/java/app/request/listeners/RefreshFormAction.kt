/*
 * Callable that makes the fragment download its attachment when invoked; it keeps no state.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class RefreshFormAction(private val fragment: CreateRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.downloadAttachment()
    }
}
