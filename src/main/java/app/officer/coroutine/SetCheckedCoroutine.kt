/*
 * Adds each officer in the given list to selectedOfficers and its id to checkedIds. It leaves
 * their checked flags unchanged, and a later officer load re-marks them from checkedIds.
 */
package app.officer.coroutine

import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerViewModel
import kotlinx.coroutines.CoroutineScope

class SetCheckedCoroutine(private val list: ArrayList<OfficerDomainDao>, private val viewModel: OfficerViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (item in list) {
            viewModel.selectedOfficers.add(item)
            viewModel.checkedIds.add(item.pegawaiId)
        }
    }
}
