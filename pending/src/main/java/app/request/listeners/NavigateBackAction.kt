/*
 * A no-argument callback that, when invoked, asks the fragment to send its request.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class NavigateBackAction(private val fragment: CreateRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.sendRequest()
    }
}
