package app.officer.coroutine

import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerViewModel
import kotlinx.coroutines.CoroutineScope

class ClearAllSelectedCoroutine(private val viewModel: OfficerViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Unchecks the listed items and drops them from selectedOfficers and checkedIds.
        for (item in viewModel.officers) {
            item.checked = false
            viewModel.selectedOfficers.removeAll { it.pegawaiId == item.pegawaiId }
            viewModel.checkedIds.remove(item.pegawaiId)
        }
    }
}
