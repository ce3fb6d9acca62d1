package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

/**
 * Callback that reloads the category elements on the fragment.
 */
class ClearFormAction(private val fragment: CreateRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadCategoryElements()
    }
}
