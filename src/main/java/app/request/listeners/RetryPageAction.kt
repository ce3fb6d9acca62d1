/*
 * Callback that asks the fragment to run loadDinas again when invoked.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class RetryPageAction(private val fragment: CreateRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadDinas()
    }
}
