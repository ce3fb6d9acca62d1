/*
 * Checks whether the area saved under the SELECTED_AREA preference has at least one verified tax
 * object and publishes that yes or no answer on validationState. The area is read from preferences
 * as JSON before any network call, and a missing or unreadable area ends the check with an error
 * without calling locationProvider.
 */
package garrodor.create

import app.config2.ErrorMessages
import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Result
import app.tax.BillTypes
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import kotlinx.coroutines.delay

internal class OpLaporSptpdChecker(
    private val viewModel: CreateMyRequestViewModel,
) {
    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.validationState)
        delay(100)

        val selectedArea = PreferenceHelper.getString("SELECTED_AREA")
        // An empty or absent preference and a JSON parse failure both end as a null area, so they
        // report the same generic error.
        val area = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        if (area == null) {
            viewModel.validationState.value = ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage()))
            return
        }

        when (val result = viewModel.locationProvider.getTaxObjects(area.kabupatenKotaId)) {
            is Result.Success -> {
                val verifiedOnly = result.data.filter {
                    it.verificationStatus == BillTypes.VERIFIED
                }
                // No verified object is a success with false, not an error: three objects with one
                // VERIFIED gives true, none VERIFIED gives false.
                viewModel.validationState.value = SuccessState(verifiedOnly.size > 0)
            }

            is Result.Failure -> viewModel.validationState.value = ErrorState(result.error.throwable)
            is Result.Loading -> LoadingStates.postLoading(viewModel.validationState)
            else -> Unit
        }
    }
}
