package app.request.listeners

import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

// Lambda handlers - top-level classes with explicit fragment reference
internal class HandlePostStateFunction(private val fragment: CreateRequestFragment) : (ViewState<*>) -> Unit {
    /**
     * Every state, loading included, is handed to the fragment's static onCreateResult.
     */
    override fun invoke(state: ViewState<*>) {
        fragment.handlePostState(state)
    }
}
