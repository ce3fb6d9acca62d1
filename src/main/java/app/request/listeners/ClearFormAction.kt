package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

/**
 * Callback that loads the chosen service's form again on the fragment.
 */
class ClearFormAction(private val fragment: CreateRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadForm()
    }
}
