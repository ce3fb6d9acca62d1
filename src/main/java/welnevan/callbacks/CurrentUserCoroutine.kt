/*
 * Reads the stored user from viewModel.preferences and mirrors the outcome into
 * viewModel.userLiveData: the user on success, the failure's throwable on error, and an EmptyState
 * while the result is Loading; any other result posts nothing.
 */
package welnevan.callbacks

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import result.Failure
import result.Loading
import result.Success

class CurrentUserCoroutine(private val viewModel: WelneVanViewModel) {
    suspend operator fun invoke() {
        when (val call = viewModel.preferences.getUser()) {
            is Success -> {
                viewModel.userLiveData.postValue(SuccessState(call.data))
            }

            is Failure -> {
                    viewModel.userLiveData.postValue(ErrorState(call.error.throwable))
            }

            is Loading -> {
                viewModel.userLiveData.postValue(EmptyState())
            }
            else -> {

            }
        }

    }



}
