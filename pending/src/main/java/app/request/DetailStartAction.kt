/*
 * Start action that resets the detail screen, the same call as the init action.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailStartAction(
    private val fragment: DetailRequestFragment
) : () -> Unit {

    override fun invoke() {
        fragment.resetScreen()
    }
}
