/*
 * Marks every listed officer as checked and adds each one to selectedOfficers and its pegawaiId to
 * checkedIds, including the choose-all entry when present.
 */
package app.officer.coroutine

import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerViewModel
import kotlinx.coroutines.CoroutineScope

class SelectAllCoroutine(private val viewModel: OfficerViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (item in viewModel.officers) {
            item.checked = true
            viewModel.selectedOfficers.add(item)
            viewModel.checkedIds.add(item.pegawaiId)
        }
    }
}
