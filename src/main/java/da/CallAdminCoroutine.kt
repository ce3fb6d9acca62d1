/*
 * Refetches the selected object's administrators and report user, and publishes the outcome
 * through userState.
 */
package da

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import result.Failure
import result.Loading
import result.Success

/** Reloads the administrators (pengelola) of the selected object and its report user, as adding one does. */
internal suspend fun SolmeDorViewModel.callAdminCoroutine() {
    // With no selected object it returns at once, leaving pengelolaList and userState as they
    // were.
    val selectedId = selectedTaxObject?.id ?: return
    when (val result = service.findUserPelaporanSolmeDorById(selectedId)) {
        is Success -> {
            // Clearing first replaces the list instead of adding a second copy of administrators
            // already present.
            pengelolaList.clear()
            pengelolaList.addAll(result.data.pengelolas)
            // postValue lets this run off the main thread. A Loading result posts EmptyState
            // instead.
            userState.postValue(SuccessState(result.data))
        }
        is Failure -> userState.postValue(ErrorState(result.error.throwable))
        is Loading -> userState.postValue(EmptyState())
    }
}
