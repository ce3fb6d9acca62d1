/*
 * Resolves the local government for kabupatenId, stores the lookup values on the view model, then
 * launches postDataCoroutine to submit. saveFavoriteCoroutine reads the stored noOp, tahunPajak,
 * kodeJenisKeputusanIndex, nik and jenisKeputusanIndex later in that chain, so they are set before
 * the launch. Errors and the loading state go to viewModel.submitResult.
 */
package welnevan.callbacks

import androidx.viewpager2.adapter.LoadingStates
import api.ApiEndpoints
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import app.config2.ErrorMessages
import result.Result
import app.resources4.ErrorState

suspend internal fun sendDataCoroutine(viewModel: WelneVanViewModel, noOp: String, tahunPajak: String, kodeJenisKeputusanIndex: Int, kabupatenId: Int, ownerName: String, ownerAddress: String, landNumber: String, landArea: Int, buildingArea: Int, landCertificate: String, buildingCertificate: String, zone: String, village: String, rt: String, rw: String, taxAmount: String, delayMillis: Long) {
    val result = viewModel.smartGovRepository.getLocalGovts(false, ApiEndpoints.LOCAL_GOVTS)
    if (result is Result.Success) {
        val data = result.data
        // Only the first matching entry is used, so if two entries share id 5 the first one wins.
        // If nothing matches, the default error is posted instead.
        val filteredList = data.filter { it.kabupatenKotaId == kabupatenId }
        if (filteredList.size > 0) {
            val localGovt = filteredList[0]
            viewModel.noOp = noOp
            viewModel.tahunPajak = localGovt.name
            viewModel.kodeJenisKeputusanIndex = localGovt.kabupatenKotaId
            viewModel.nik = tahunPajak
            viewModel.jenisKeputusanIndex = kodeJenisKeputusanIndex
            viewModel.executeUseCase { postDataCoroutine(viewModel, kabupatenId, kodeJenisKeputusanIndex, ownerName, ownerAddress, landNumber, landArea, buildingArea, landCertificate, buildingCertificate, zone, village, rt, rw, taxAmount, delayMillis) }
        } else {
            viewModel.submitResult.k(ErrorState<Boolean>(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }
    // A lookup failure passes the repository's throwable through unchanged.
    if (result is Result.Failure) viewModel.submitResult.k(ErrorState<Boolean>(result.error.throwable))
    if (result is Result.Loading) LoadingStates.postLoading(viewModel.submitResult)
}
