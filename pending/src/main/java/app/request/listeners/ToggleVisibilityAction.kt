/*
 * Callback that checks a shared boolean reference when invoked, calling navigateBack3 on the
 * fragment when it is true and loading category elements otherwise.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment
import kotlin.jvm.internal.Ref

class ToggleVisibilityAction(
    private val flagRef: Ref.BooleanRef,
    private val fragment: CreateRequestFragment
) : () -> Unit {
    override fun invoke() {
        if (flagRef.element) {
            fragment.navigateBack3()
        } else {
            fragment.loadCategoryElements()
        }
    }
}
