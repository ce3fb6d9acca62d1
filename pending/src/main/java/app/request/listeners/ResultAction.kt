/*
 * Callback that reads a shared boolean reference when invoked: true with a created ticket makes
 * the fragment go back, and anything else sends the request.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment
import kotlin.jvm.internal.Ref

class ResultAction(
    private val flagRef: Ref.BooleanRef,
    private val fragment: CreateRequestFragment
) : () -> Unit {
    override fun invoke() {
        if (flagRef.element && fragment.createdTicket != null) {
            fragment.onBackPressed()
        } else {
            fragment.sendRequest()
        }
    }
}
