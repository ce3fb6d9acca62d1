/*
 * Builds and sends a PBB draft, reporting the outcome through viewModel.draftResult. It records
 * nik and the decision index on the view model. It then reads the selected area from preferences
 * and the signed-in user from the session, both as JSON parsed with Gson. Finally it fills
 * viewModel.requestService and calls taxRepository.submitPbbDraft. A missing area or an empty nik
 * stops it with the default error before the draft is sent, but a missing user does not.
 */
package welnevan.callbacks

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import result.Result
import app.session.UserSession
import app.resources4.ErrorState
import app.resources4.SuccessState

suspend internal fun saveDraftCoroutine(viewModel: WelneVanViewModel, nik: String, jenisKeputusanIndex: Int, kodeJenisKeputusanIndex: Int, ownerName: String, ownerAddress: String, ownerPhone: String, landArea: Int, buildingArea: Int, objectAddress: String, rt: String, rw: String, zone: String, district: String, region: String, imageUrl: String?, delayMillis: Long) {
    // These are set before any validation, so they stay changed even when the draft is rejected.
    viewModel.nik = nik
    viewModel.jenisKeputusanIndex = jenisKeputusanIndex
    val locationData = PreferenceHelper.getString2("SELECTED_AREA")
    // Precondition: SELECTED_AREA must be stored and must parse. If it is empty or unreadable this
    // gives null, and the draft is rejected with the default error message.
    val localGovt = try {
        if (!TextUtils.isEmpty(locationData)) ValdevelApp.gson.fromJson(LocalGovtDomainDao::class.java, locationData) else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (localGovt == null) {
        viewModel.draftResult.k(ErrorState<Boolean>(Throwable(ErrorMessages.getDefaultErrorMessage())))
        return
    }
    // The stored area's kabupatenKotaId replaces the view model index, and submitPbbDraft receives
    // that value. fillRequestService below still gets the caller's kodeJenisKeputusanIndex
    // argument.
    viewModel.kodeJenisKeputusanIndex = localGovt.kabupatenKotaId
    if (TextUtils.isEmpty(nik)) {
        viewModel.draftResult.k(ErrorState<Boolean>(Throwable(ErrorMessages.getDefaultErrorMessage())))
        return
    }
    viewModel.fillRequestService(kodeJenisKeputusanIndex, jenisKeputusanIndex, ownerName, ownerAddress, ownerPhone, landArea, buildingArea, objectAddress, rt, rw, zone, district, region, imageUrl)
    // An empty session or unparsable JSON yields null rather than an error, so the draft still
    // goes out.
    val user = try {
        val result = UserSession.loadUserData()
        if (!TextUtils.isEmpty(result)) ValdevelApp.gson.fromJson(UserDomainDao::class.java, result) else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // 6 when the user is an officer, else 2
    val statusId = if (user?.officerDomainDao == null) 2 else 6
    val result = viewModel.taxRepository.submitPbbDraft(delayMillis, viewModel.kodeJenisKeputusanIndex, statusId, nik, jenisKeputusanIndex, ownerName, viewModel.requestService)
    // Only Success and Failure post to draftResult; any other result leaves it unchanged.
    if (result is Result.Success) {
        val success = result.data
        viewModel.draftResult.k(SuccessState(true))
    }
    // The repository's own error is dropped, so on failure the user sees only the default message.
    if (result is Result.Failure) {
        viewModel.draftResult.k(ErrorState<Boolean>(Throwable(ErrorMessages.getDefaultErrorMessage())))
    }
}
