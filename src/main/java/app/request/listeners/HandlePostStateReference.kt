/*
 * Forwards every ViewState it receives to the fragment's handlePostState, so it can serve as a
 * state callback.
 */
package app.request.listeners

import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

@Suppress("UNCHECKED_CAST")
internal class HandlePostStateReference(private val fragment: CreateRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        fragment.handlePostState(state)
    }
}
