/*
 * Entry point for opening a draft. It reads the signed-in officer from the stored session, fetches
 * that officer's categories, then hands them to callDraftById. Every early stop or failure is
 * reported on draftLiveData.
 */
package app.request.listeners

import android.text.TextUtils
import app.config2.ErrorMessages
import app.resources.AppStringRes
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.session.UserSession
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

suspend fun getDraftById(viewModel: CreateRequestViewModel, draftId: Long) {
    // Returns at once while callDraftSource already holds a value, so the draft is not requested
    // again in that case.
    if (viewModel.callDraftSource.value != null) return

    // Empty session text and unparsable JSON both yield null, which the check below turns into the
    // generic try-again error.
    val userDomainDao = try {
        val userDataJson = UserSession.loadUserData()
        if (!TextUtils.isEmpty(userDataJson)) {
            ValdevelApp.gson.fromJson(userDataJson, UserDomainDao::class.java)
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    val officerDomainDao = userDomainDao?.officerDomainDao
    if (officerDomainDao == null) {
        viewModel.draftLiveData.postValue(ErrorState(Throwable(ValdevelApp.applicationInstance.getString(AppStringRes.error_message_something_went_wrong_please_try_again))))
        return
    }

    val cityId = officerDomainDao.kabupatenKotaId
    viewModel.categoriesLiveData.postValue(LoadingState())
    delay(100L)

    val apiResult = viewModel.repository.getCategories(cityId, officerDomainDao.dinasId, false, false, null, true)

    // A Loading result is treated like a failure, since there are no categories to pass on.
    when (apiResult) {
        is Success -> viewModel.executeUseCase {
            callDraftById(viewModel, draftId, apiResult.data)
        }
        is Failure -> viewModel.draftLiveData.postValue(
            ErrorState(Throwable(ErrorMessages.dataNotFoundMessage))
        )
        is Loading -> viewModel.draftLiveData.postValue(
            ErrorState(Throwable(ErrorMessages.dataNotFoundMessage))
        )
    }
}
