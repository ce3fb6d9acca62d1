/*
 * Loads the service categories for the logged-in officer's region and dinas and publishes them as
 * a ViewState. The user is read from the session JSON. If the user is missing or cannot be parsed,
 * or has no officer, a generic error is posted and no request is made. On success categoryList is
 * cleared and refilled with the filtered result, and the same list is posted.
 */
package app.request.listeners

import android.text.TextUtils
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import kotlinx.coroutines.delay
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources.AppStringRes
import result.Failure
import result.Loading
import result.Success
import app.session.UserSession
import app.ticket.api.TicketApiUrls

internal suspend fun CreateRequestViewModel.callCategoryPublic(isGarrodor: Boolean, isMobile: Boolean) {
    var user: UserDomainDao? = null

    // A parse error is printed and leaves user null, which leads to the error path below.
    try {
        val json = UserSession.loadUserData()
        if(!TextUtils.isEmpty(json)) {
            user = ValdevelApp.gson.fromJson(json, UserDomainDao::class.java)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val officer = user?.officerDomainDao
    if(officer == null) {
        categoriesLiveData.postValue(ErrorState(
            Throwable(
                ValdevelApp.getApplicationInstance().getString(
                    AppStringRes.error_message_something_went_wrong_please_try_again))))

        return
    }

    val kabupatenKotaId = officer.kabupatenKotaId

    categoriesLiveData.postValue(LoadingState())
    delay(100)
    val result = repository.getCategories(kabupatenKotaId, officer.dinasId, false, isGarrodor, null, isMobile)

    if (result is Success) {
        // categoryList is cleared only on success, so after a failure it keeps its earlier
        // contents.
        categoryList.clear()

        // Outside the garrodor, categories of type roleAdmin are dropped.
        val filters: List<CategoryDomainDao> = if(isGarrodor) result.data else result.data.filter{ it.type != TicketApiUrls.roleAdmin }
        // Only categories of the officer's own dinas with tipeLayanan of at most 1 are kept; for
        // example 0 and 1 pass and 2 is dropped.
        categoryList.addAll(filters.filter { it.dinasId == officer.dinasId }.filter { it.tipeLayanan <= 1 })

        // The posted state wraps the mutable categoryList itself, so later changes to the list
        // show through it.
        categoriesLiveData.postValue(SuccessState(categoryList))
    }

    if (result is Failure) {
        categoriesLiveData.postValue(ErrorState(result.error.throwable))
    }

    if (result is Loading) {
        categoriesLiveData.postValue(EmptyState())
    }
}
