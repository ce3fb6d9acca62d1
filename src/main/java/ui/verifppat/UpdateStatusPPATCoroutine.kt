/*
 * Submits a status value for one PPAT id through the repository's isRequestAllowed call. It marks
 * actionResult as loading first, then gives it a success or error state built from the result.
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

class UpdateStatusPPATCoroutine(
    private val viewModel: VerifPPATViewModel,
    private val ppatId: Int,
    private val status: Int
) {

    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.actionResult)
        delay(100)
        when (val result = viewModel.repository.isRequestAllowed(ppatId, status)) {
            is Success -> {
                viewModel.actionResult.k(SuccessState(result.data))
            }

            is Failure -> {
                viewModel.actionResult.k(ErrorState(result.error.throwable))
            }

            is Loading -> {
                // A Loading reply from the repository marks actionResult as loading again instead
                // of settling it.
                LoadingStates.postLoading(viewModel.actionResult)
            }
        }
    }
}
