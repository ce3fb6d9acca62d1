/*
 * Callback that, when invoked, tells the fragment to submit its request.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class NavigateAction(private val fragment: CreateRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.submitRequest()
    }
}
