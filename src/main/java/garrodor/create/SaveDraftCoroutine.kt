/*
 * Saves a request as a draft through the view model's ticket repository and reports the result on
 * draftIsStoredState. It reads the selected area from preferences as JSON, and it posts the
 * default error and stops if that area is missing or cannot be parsed, or if the title is empty.
 * Before the repository call, the area's kabupatenKotaId is stored in model.lastCpnNumber, so
 * later calls such as saveFavoriteCoroutine read it from the model.
 */
package garrodor.create

import android.text.TextUtils
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import result.Failure
import result.Success

internal suspend fun saveDraftCoroutine(
    model: CreateMyRequestViewModel,
    title: String,
    type: Int,
    draftId: Long,
    categoryId: Int,
    priority: Int,
    description: String,
    formDao: FormBuilderDomainDao,
    unitId: Int?,
    serviceId: Int?
) {
    // These model fields are set before any check, so they keep the new values even when the save
    // stops early; saveFavoriteCoroutine reads both.
    model.draftRequestTitle = title
    model.draftIdType = type
    val name = PreferenceHelper.getString("SELECTED_AREA")
    var dao: LocalGovtDomainDao? = null
    if (!TextUtils.isEmpty(name)) {
        // A parse failure is printed and turned into null, so it ends in the same error state as a
        // missing area.
        dao = try {
            ValdevelApp.jsonHelper.fromJson(LocalGovtDomainDao::class.java, name)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    if (dao == null) {
        model.draftIsStoredState.postValue(ErrorState(Throwable( ErrorMessages.getDefaultErrorMessage())))
        return
    }
    model.lastCpnNumber = dao.kabupatenKotaId
    if (TextUtils.isEmpty(title)) {
        model.draftIsStoredState.postValue(ErrorState(Throwable( ErrorMessages.getDefaultErrorMessage())))
        return
    }

    when (val response = model.ticketRepository.saveDraft(draftId, model.lastCpnNumber, categoryId, if (TextUtils.isEmpty(title)) "" else title!!, type, title, priority, description, formDao, model.attachments, null, unitId, serviceId))
    {

        is Success -> {
            // The success value is cast to Long; any other type would throw here.
            model.draftIsStoredState.postValue(SuccessState(response.value as Long))
        }

        is Failure -> {
            // The failure's own error is dropped and replaced with the default message.
            model.draftIsStoredState.postValue(ErrorState(Throwable( ErrorMessages.getDefaultErrorMessage())))
        }

        else -> Unit
    }
}
