package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

/**
 * Invoking it does one thing: it calls executeAction on the fragment.
 */
class FragmentDismissAction(private val item: DetailRequestFragment) : () -> Unit {
    override fun invoke() {
        item.executeAction()
    }
}
