/*
 * Checks an admin by identifier and contact through the service. On success, it reloads the
 * pengelola list of the selected tax object. verificationState tracks the lookup and userState
 * tracks the reload, which is a second block passed to executeUseCase from inside the first.
 */
package da

import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Loading
import app.result.Success

/**
 * Entry point that passes the suspend addAdmin below to executeUseCase for this view model.
 */
fun SolmeDorViewModel.addAdmin(adminIdentifier: String, adminContact: String) = executeUseCase { addAdmin(this, adminIdentifier, adminContact) }

suspend fun addAdmin(
    viewModel: SolmeDorViewModel, adminIdentifier: String, adminContact: String
) {
    viewModel.verificationState.value = (LoadingState())

    val res = viewModel.service.findUserPelaporanSolmeDorByKey(adminIdentifier, adminContact)

    if (res is Success) {
        val userDao = res.data
        // Verification is marked successful before the reload block is handed to executeUseCase.
        viewModel.verificationState.value = (SuccessState(true))
        viewModel.executeUseCase {
            // The list is cleared even when no tax object is selected; in that case the block
            // returns and userState is left unchanged.
            viewModel.pengelolaList.clear()
            // Reload user pelaporan non pbb list using service
            val selectedId = viewModel.selectedTaxObject?.id ?: return@executeUseCase
            viewModel.userState.value = (LoadingState())
            val res = viewModel.service.findUserPelaporanSolmeDorById(selectedId)
            if (res is Success) {
                val payload = res.data
                // Clearing again right before addAll makes the list hold exactly the fetched
                // payload's pengelolas.
                viewModel.pengelolaList.clear()
                viewModel.pengelolaList.addAll(payload.pengelolas)
                viewModel.userState.value = (SuccessState(payload))
            }
            if (res is Failure) {
                viewModel.userState.value = (ErrorState(res.error.throwable))
            }
            if (res is Loading) {
                viewModel.userState.value = (EmptyState())
            }
        }
    }
    // Failure and Loading of the key lookup go to verificationState only; no reload is attempted.
    if (res is `app`.`result`.Failure) {
        viewModel.verificationState.value = (ErrorState(res.error.throwable))
    }
    if (res is `app`.`result`.Loading) {
        viewModel.verificationState.value = (EmptyState())
    }
}
