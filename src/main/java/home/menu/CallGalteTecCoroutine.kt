/*
 * Loads the officer record into the view model's officer stream. A loading state is posted first
 * and then the repository is queried. Success posts the officer, while a failure or loading result
 * falls back to viewModel.loadOfficer().
 */
package home.menu

import app.resources4.SuccessState
import com.valdevel.domain_user.data.OfficerDomainDao
import id.fendador.feature_installer_pemda.ui.home.HomeViewModel
import kotlinx.coroutines.delay
import app.result.Failure
import app.result.Loading
import app.result.Success

internal suspend fun callGalteTec(viewModel: HomeViewModel) {
    androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.officer)

    // Waits 100 ms only when all three menu lists are empty.
    if (viewModel.mainMenus.size == 0 && viewModel.secondaryMenus.size == 0 && viewModel.tertiaryMenus.size == 0)
        delay(100)

    val response = viewModel.repository.fetchOfficer()
    when (response) {
        is Success -> {
            val officer: OfficerDomainDao = response.data
            viewModel.officer.k(SuccessState(officer))
        }
        is Failure -> {
            viewModel.loadOfficer()
        }
        is Loading -> {
            viewModel.loadOfficer()
        }
    }
}
