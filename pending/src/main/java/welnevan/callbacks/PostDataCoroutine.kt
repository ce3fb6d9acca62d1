/*
 * Validates attachments and then submits a PBB request, reporting progress and errors through
 * viewModel.submitResult. It first posts a loading state and stops with an error if any required
 * attachment lacks a file. Otherwise it either resubmits a request that already exists or creates
 * one through taxRepository.updatePbbRequest. After creation, the server's identifiers are copied
 * into viewModel.requestService before saveFavoriteCoroutine runs, and that step ends in
 * submitRequest.
 */
package welnevan.callbacks

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import constants.BillTypes
import kotlinx.coroutines.delay
import app.resource.AppStringRes
import result.Result
import app.resources4.ErrorState

suspend internal fun postDataCoroutine(viewModel: WelneVanViewModel, kabupatenId: Int, regionType: Int, ownerName: String, ownerAddress: String, landNumber: String, landArea: Int, buildingArea: Int, landCertificate: String, buildingCertificate: String, zone: String, village: String, rt: String, rw: String, taxAmount: String, delayMillis: Long) {
    LoadingStates.postLoading(viewModel.submitResult)
    delay(100L)
    // required attachments that have no file yet
    val missingAttachments = viewModel.attachments.value?.filter {
        it.status == 1 && it.filePath.isNullOrEmpty()
    }?.map { it.nama.toString() } ?: emptyList()
    if (missingAttachments.isNotEmpty()) {
        // With missing names A and B this gives "A, B", which is appended after the localized
        // incomplete-attachment text and a space.
        val missingList = missingAttachments.joinToString(", ")
        val message = ValdevelApp.getInstance().getString(AppStringRes.attach_uncomplete) + " " + missingList
        viewModel.submitResult.k(ErrorState<Boolean>(Throwable(message)))
        return
    }
    // A nonzero id means the request was already created, so it is submitted again without being
    // refilled or recreated.
    if (viewModel.requestService.id != 0) {
        viewModel.submitRequest(viewModel.requestService)
    } else {
        viewModel.fillRequestService(kabupatenId, regionType, ownerName, ownerAddress, landNumber, landArea, buildingArea, landCertificate, buildingCertificate, zone, village, rt, rw, taxAmount)
        val result = viewModel.taxRepository.updatePbbRequest(BillTypes.PBB, delayMillis, kabupatenId, viewModel.requestService)
        if (result is Result.Success) {
            val data = result.data
            // Copying these back means the request passed on below carries the server's id and
            // ticket. The nonzero id also sends any later run into the resubmit branch above.
            viewModel.requestService.id = data.id
            val ticketId = data.ticketId
            viewModel.requestService.ticketId = ticketId
            viewModel.requestService.jenisPajak = data.jenisPajak
            viewModel.requestService.kabupatenKotaId = data.kabupatenKotaId
            // Submission happens inside the favorite step, which calls submitRequest on every
            // outcome it handles.
            viewModel.executeUseCase { saveFavoriteCoroutine(viewModel, data) }
        }
        if (result is Result.Failure) viewModel.submitResult.k(ErrorState<Boolean>(result.error.throwable))
        if (result is Result.Loading) LoadingStates.postLoading(viewModel.submitResult)
    }
}
