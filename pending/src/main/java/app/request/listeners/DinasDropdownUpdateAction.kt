/*
 * Callable that reloads the fragment's data. For a TU officer whose type spinner has an adapter
 * and position 1 selected, it reloads the form and stops. Otherwise it reloads categories, but
 * only once the dinas spinner has an adapter.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class DinasDropdownUpdateAction(private val fragment: CreateRequestFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.isTuOfficer) {
            if (fragment.binding.spinnerType.adapter != null && fragment.binding.spinnerType.selectedItemPosition == 1) {
                fragment.loadFormForSelection()
                return
            }
        }
        if (fragment.binding.spinnerDinas.adapter != null) {
            fragment.loadCategories()
        }
    }
}
