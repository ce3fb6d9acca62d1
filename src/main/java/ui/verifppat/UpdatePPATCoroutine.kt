/*
 * Sends a work-area request built from a region id, a PPAT id, an optional note and a date through
 * the view model's repository. It marks requestResult as loading first and then passes it the
 * outcome, touching no other view model state.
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

class UpdatePPATCoroutine(
    private val viewModel: VerifPPATViewModel,
    private val regionId: Int,
    private val ppatId: Int,
    private val note: String?,
    private val date: String
) {

    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.requestResult)
        delay(100)
        when (val result =
            viewModel.repository.getWilayahKerjaRequest(regionId, ppatId, note, date)) {
            is Success -> {
                viewModel.requestResult.k(SuccessState(result.data))
            }

            is Failure -> {
                // On failure only the throwable inside the error is kept for ErrorState.
                viewModel.requestResult.k(ErrorState(result.error.throwable))
            }

            is Loading -> {
                LoadingStates.postLoading(viewModel.requestResult)
            }

        }
    }
}
