/*
 * Callable bound to one list position; invoking it starts the fragment's upload flow for that
 * position.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class SelectPositionAction(private val fragment: CreateRequestFragment, private val position: Int) : () -> Unit {
    override fun invoke() {
        fragment.onUploadClick(position)
    }
}
