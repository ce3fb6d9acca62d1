/*
 * Loads the PPAT officer list from the view model's repository after marking officersResult as
 * loading. A successful result is copied into the view model's officers list, and the outcome is
 * then passed to officersResult.
 */
package ui.verifppat

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.response.Failure
import app.response.Loading
import app.response.Success
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.VerifPPATViewModel
import kotlinx.coroutines.delay

class CallOfficerCoroutine(
    private val viewModel: VerifPPATViewModel
) {

    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.officersResult)
        delay(100)
        when (val result = viewModel.repository.getPpatOfficers()) {
            is Success -> {
                // Cleared before addAll so the list holds only the latest response, with no
                // duplicates left from earlier calls.
                viewModel.officers.clear()
                viewModel.officers.addAll(result.data)
                viewModel.officersResult.k(SuccessState(result.data))
            }

            is Failure -> {
                viewModel.officersResult.k(ErrorState(result.error.throwable))
            }

            is Loading -> {
                LoadingStates.postLoading(viewModel.officersResult)
            }

        }
    }
}
