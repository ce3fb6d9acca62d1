/*
 * Chooses the local-government area for an officer, stores it as JSON under SELECTED_AREA, and
 * posts SuccessState(true) to loginResult. The choice follows the officer's kabupatenKotaId: two
 * ids get a record parsed from a fixed JSON string, and any other id is matched against the list
 * from tokenManager.getLocalGovts. When no area can be chosen, the cached user data and token are
 * wiped before the error or loading state is posted.
 */
package app.login

import androidx.activity.result.LiveDataHelpers
import app.api.ApiEndpoints
import app.auth.AuthUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasViewModel
import app.prefs.PreferenceHelper

suspend fun callLocalGovernment(officer: OfficerDomainDao, viewModel: LoginPetugasViewModel) {
    // Areas 525 and 534 are built locally instead of being looked up in the server list.
    if (officer.kabupatenKotaId == 525) {
        // The fixed record has id 0, code 00 and no application modules, and the shared gson
        // parses it into the same LocalGovtDomainDao type the server list uses.
        val submissionsJson = "{ \"applicationModules\": [], \"code\": \"00\", \"description\": null, \"id\": 0, \"kabupatenKotaId\": 525, \"name\": \"Pemerintah Kota INTERNAL EXAMPLECO\" }"
        val localGovt = ValdevelApp.gson.fromJson(submissionsJson, LocalGovtDomainDao::class.java)
        // Keys starting with /ticket-categories are removed every time a new SELECTED_AREA is
        // stored, on all three success paths.
        PreferenceHelper.removeWithPrefix("/ticket-categories")
        PreferenceHelper.putString("SELECTED_AREA", ValdevelApp.gson.toJson(localGovt))
        viewModel.loginResult.postValue(app.resources4.SuccessState(true))
    } else if (officer.kabupatenKotaId == 534) {
        val submissionsJson = "{ \"applicationModules\": [], \"code\": \"00\", \"description\": null, \"id\": 0, \"kabupatenKotaId\": 534, \"name\": \"ENTERPRISE\" }"
        val localGovt = ValdevelApp.gson.fromJson(submissionsJson, LocalGovtDomainDao::class.java)
        PreferenceHelper.removeWithPrefix("/ticket-categories")
        PreferenceHelper.putString("SELECTED_AREA", ValdevelApp.gson.toJson(localGovt))
        viewModel.loginResult.postValue(app.resources4.SuccessState(true))
    } else {
        when (val result = viewModel.tokenManager.getLocalGovts(true, ApiEndpoints.localGovtsPath)) {
            is app.result.Success<*> -> {
                // This cast is unchecked, so a list holding other element types only fails once
                // lastOrNull reads an element.
                val localGovts = result.data as List<LocalGovtDomainDao>
                // If several entries share the officer's id, the last one wins: for ids [10, 20,
                // 10] and officer id 10, the entry at index 2 is chosen.
                val localGovt = localGovts.lastOrNull { it.kabupatenKotaId == officer.kabupatenKotaId }
                // A missing match is handled like a failure: the session cache is cleared and the
                // city_not_found string becomes the error message.
                if (localGovt == null) {
                    PreferenceHelper.removeWithPrefix(AuthUtils.userCachePrefix)
                    PreferenceHelper.remove("USER_DATA")
                    PreferenceHelper.putString("USER_DATA", null)
                    PreferenceHelper.remove("USER_TOKEN")
                    PreferenceHelper.putString("USER_TOKEN", null)
                    viewModel.loginResult.postValue(app.resources4.ErrorState(Throwable(ValdevelApp.getInstance().getString(app.resources.AppStringRes.city_not_found))))
                } else {
                    PreferenceHelper.removeWithPrefix("/ticket-categories")
                    PreferenceHelper.putString("SELECTED_AREA", ValdevelApp.gson.toJson(localGovt))
                    viewModel.loginResult.postValue(app.resources4.SuccessState(true))
                }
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
}
