/*
 * Function0 wrapper around a detail fragment whose invocation triggers a comments load.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailRequestRetryAction(val fragment: DetailRequestFragment) : Function0<Unit> {
    override fun invoke() {
        // Loads the comments again.
        fragment.loadComments()
    }
}
