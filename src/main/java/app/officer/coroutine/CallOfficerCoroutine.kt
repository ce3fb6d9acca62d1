/*
 * Loads the officer list for a query and publishes it through the view model's state. The run
 * method sets a loading state, clears the shared officers list, calls the API, then rebuilds the
 * list. On success it puts a choose-all entry first and re-marks officers whose ids are already in
 * checkedIds, so earlier selections survive a reload.
 */
package app.officer.coroutine

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerViewModel

class CallOfficerCoroutine(
    private val viewModel: OfficerViewModel,
    private val query: String,
    private val unikId: Int,
    private val pegawaiId: Int,
    private val category: Int?
) {
    suspend fun run() {
        viewModel.state.k(LoadingState())
        kotlinx.coroutines.delay(100)
        // Clearing here means the size check below passes on every successful load, so a non-empty
        // result always starts with the choose-all entry.
        viewModel.officers.clear()
        when (val result = viewModel.api.getPegawaiList(query, unikId, pegawaiId, category)) {
            is Success -> {
                val officers = result.value
                // The first entry of a fresh list lets the user pick every officer at once
                if (viewModel.officers.size == 0 && officers.size > 0) {
                    val chooseAll = ValdevelApp.Companion.getApplicationInstance().getString(R.string.choose_all)
                    viewModel.officers.add(OfficerDomainDao(viewModel.chooseAllId, chooseAll))
                }
                // Only sets checked to true; officers absent from checkedIds keep whatever flag
                // the API returned.
                for (officer in officers) {
                    if (viewModel.checkedIds.contains(officer.pegawaiId)) {
                        officer.checked = true
                    }
                }
                viewModel.officers.addAll(officers)
                viewModel.state.k(SuccessState(viewModel.officers))
            }
            is Failure -> {
                viewModel.state.k(ErrorState(result.error.throwable))
            }
            is Loading -> {
                // A Loading result is shown as an empty state, not as a loading one.
                viewModel.state.k(EmptyState())
            }
        }
    }
}
