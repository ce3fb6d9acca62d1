/*
 * Loads the stored officer from the view model's preferences and, on success, passes it to
 * callLocalGovernment through the view model's executeUseCase. On failure or an empty result it
 * first clears the cached user data and token. A failure then posts an ErrorState with its
 * throwable, while an empty result only sets loginResult to loading.
 */
package app.login

import androidx.activity.result.LiveDataHelpers
import app.auth.AuthUtils
import app.prefs.PreferenceHelper
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasViewModel

suspend fun callGalteTec(viewModel: LoginPetugasViewModel) {
    when (val result = viewModel.preferences.fetchOfficer()) {
        is app.result.Success<*> -> {
            // A Success payload that is not an OfficerDomainDao throws ClassCastException here.
            val officer = result.data as OfficerDomainDao
            viewModel.executeUseCase { callLocalGovernment(officer, viewModel) }
        }
        is app.result.Failure<*> -> {
            PreferenceHelper.removeWithPrefix(AuthUtils.userCachePrefix)
            PreferenceHelper.remove("USER_DATA")
            PreferenceHelper.putString("USER_DATA", null)
            PreferenceHelper.remove("USER_TOKEN")
            PreferenceHelper.putString("USER_TOKEN", null)
            viewModel.loginResult.postValue(app.resources4.ErrorState(result.error.throwable))
        }
        is app.result.Empty<*> -> {
            PreferenceHelper.removeWithPrefix(AuthUtils.userCachePrefix)
            PreferenceHelper.remove("USER_DATA")
            PreferenceHelper.putString("USER_DATA", null)
            PreferenceHelper.remove("USER_TOKEN")
            PreferenceHelper.putString("USER_TOKEN", null)
            LiveDataHelpers.setLoading(viewModel.loginResult)
        }
    }
}
