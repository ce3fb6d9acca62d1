/*
 * Invoking this callback makes the fragment run loadDinas.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class ReloadPageAction(private val fragment: CreateRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadDinas()
    }
}
