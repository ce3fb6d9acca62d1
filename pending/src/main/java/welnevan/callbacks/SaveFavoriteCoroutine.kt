/*
 * Tries to add the current tax object to the user's favorites, then submits the request however
 * that attempt ends.
 */
package welnevan.callbacks

import android.text.TextUtils
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import result.Result

suspend internal fun saveFavoriteCoroutine(viewModel: WelneVanViewModel, requestService: PbbRequestServiceDomainDao) {
    // These are view-model fields written earlier, for example by sendDataCoroutine. If any of
    // them is empty, the favorite call is skipped.
    if (TextUtils.isEmpty(viewModel.noOp) || TextUtils.isEmpty(viewModel.tahunPajak) || TextUtils.isEmpty(viewModel.nik)) {
        viewModel.submitRequest(requestService)
        return
    }
    val result = viewModel.userRepository.addFavorite(viewModel.noOp, viewModel.tahunPajak, viewModel.kodeJenisKeputusanIndex, viewModel.nik, viewModel.jenisKeputusanIndex)
    // Success, Failure and Loading all lead to submitRequest, so a failed favorite never blocks
    // submission.
    if (result is Result.Success) {
        val success = result.data
        viewModel.submitRequest(requestService)
    }
    if (result is Result.Failure) viewModel.submitRequest(requestService)
    if (result is Result.Loading) viewModel.submitRequest(requestService)
}
