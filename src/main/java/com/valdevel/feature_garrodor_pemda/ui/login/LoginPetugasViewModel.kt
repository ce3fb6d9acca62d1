/*
 * Holds the login outcome as a ViewState<Boolean> live data that LoginPetugasFragment observes,
 * along with three injected dependencies. Use cases run in Dispatchers.IO, the context returned by
 * getViewModelScope. emitError pushes an ErrorState built from a generic retry message.
 */
package com.valdevel.feature_garrodor_pemda.ui.login

import kotlin.coroutines.CoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import domain.DomainApi
import kotlinx.coroutines.Dispatchers
import regional.repository.RegionalDataSource
import app.resources.AppStringRes
import app.resources4.ErrorState
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import app.user.UserRepository

class LoginPetugasViewModel(
    val loginService: UserRepository,
    val preferences: DomainApi,
    val tokenManager: RegionalDataSource
) : BaseViewModel() {

    val loginResult = MutableResultLiveData<ViewState<Boolean>>()

    companion object {
        // The message comes from the application instance, so this works without a fragment
        // context.
        fun emitError(viewModel: LoginPetugasViewModel) {
            val message = ValdevelApp.getApplicationInstance().getString(
                AppStringRes.error_message_something_went_wrong_please_try_again
            )
            viewModel.loginResult.setValue(ErrorState(Throwable(message)))
        }
    }

    override fun getViewModelScope(): CoroutineContext {
        return Dispatchers.IO
    }
}
