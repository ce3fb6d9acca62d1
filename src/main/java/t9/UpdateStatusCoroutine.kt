/*
 * Submits a status change for one id through the repository. It posts a loading state, then a
 * SuccessState with the response data or an ErrorState, to the model's actionResult.
 */
package t9

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.VerifOPWPViewModel
import r4.Failure
import r4.Loading
import r4.Success

internal suspend fun updateStatus(model: VerifOPWPViewModel, status: Int, id: Int, note: String?) {
    LoadingStates.postLoading(model.actionResult)
    // The email comes from string concatenation. If selectedItem or its userEmail is null, the
    // text "null" is sent.
    val result = model.repository.submitRequestForm(status, id, "" + model.selectedItem?.userEmail, note)
    when (result) {
        is Success -> {
            val data = result.data
            model.actionResult.k(SuccessState(data))
        }
        is Failure -> {
            val err = result.error
            model.actionResult.k(ErrorState(err.throwable))
        }
        is Loading -> {
            LoadingStates.postLoading(model.actionResult)
        }
    }
}
