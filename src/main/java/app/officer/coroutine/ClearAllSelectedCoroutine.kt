package app.officer.coroutine

import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerViewModel
import kotlinx.coroutines.CoroutineScope

class ClearAllSelectedCoroutine(private val viewModel: OfficerViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only unchecks items; selectedOfficers and checkedIds keep their entries.
        for (item in viewModel.officers) {
            item.checked = false
        }
    }
}
