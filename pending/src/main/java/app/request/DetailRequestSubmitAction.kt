/*
 * No-argument callback that tells the wrapped detail fragment to submit its detail.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailRequestSubmitAction(val fragment: DetailRequestFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.submitDetail()
    }
}
