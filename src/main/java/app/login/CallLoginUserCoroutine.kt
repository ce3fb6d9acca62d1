/*
 * Checks the credentials through loginService.validateRequest and, if the returned
 * BooleanDomainDao is true, continues to callGalteTec through executeUseCase. A false result posts
 * an ErrorState built from its message, a failure posts its throwable, and an empty result sets
 * loginResult to loading.
 */
package app.login

import androidx.activity.result.LiveDataHelpers
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasViewModel

suspend fun callLoginUser(viewModel: LoginPetugasViewModel, userName: String, password: String) {
    when (val result = viewModel.loginService.validateRequest(userName, password)) {
        is app.result.Success<*> -> {
            val validation = result.data as BooleanDomainDao
            when (validation.boolean) {
                true -> viewModel.executeUseCase { callGalteTec(viewModel) }
                else -> viewModel.loginResult.postValue(app.resources4.ErrorState(Throwable(validation.message)))
            }
        }
        is app.result.Failure<*> -> {
            viewModel.loginResult.postValue(app.resources4.ErrorState(result.error.throwable))
        }
        is app.result.Empty<*> -> {
            LiveDataHelpers.setLoading(viewModel.loginResult)
        }
    }
}
