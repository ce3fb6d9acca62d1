/*
 * Looks up a category id for the stored area: it reads the area from preferences, requests that
 * area's categories from the repository and posts the id of the first entry whose code matches
 * either of two endpoint codes to countState. When nothing matches, or the request fails, it posts
 * a not-found error instead.
 */
package da

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import kotlinx.coroutines.delay
import app.prefs.PreferenceHelper
import app.config2.ErrorMessages
import app.resources4.ErrorState
import app.resources4.SuccessState
import response.Failure
import response.Loading
import response.Success
import api.ApiEndpoints

fun SolmeDorViewModel.callCategory() = executeUseCase { callCategoryJob() }

private suspend fun SolmeDorViewModel.callCategoryJob() {
    LoadingStates.postLoading(countState)
    delay(100)
    val area =  PreferenceHelper.getString("SELECTED_AREA")
    var selectedCity: LocalGovtDomainDao? = null

    if(!TextUtils.isEmpty(area)){
        try {
            // The area is stored as JSON. A parse failure is only printed, which leaves
            // selectedCity null.
            selectedCity = ValdevelApp.jsonConverter.fromJson(
                LocalGovtDomainDao::class.java,
                area,
            ) as LocalGovtDomainDao
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    // Needs a stored, parseable area. Without one, selectedCity is null and the !! throws before
    // any request is sent.
    val kabupatenKotaId =  selectedCity!!.kabupatenKotaId

    when(val result = repository.getCategories(kabupatenKotaId, null, true, false, null, false)){
        is Success<*> ->{
            val list = result.data as List<CategoryDomainDao>

            val filtered = list.filter {
                // plus("") turns a null code into the text "null", so the comparison always runs
                // on a non-null string.
                it.code.plus("") == ApiEndpoints.CATEGORY_CODE || it.code.plus("") == ApiEndpoints.REPORT_MODULE_CODE
            }

            if(filtered.isNotEmpty()){
                // Only the first match is used, so if both codes are present, the list order
                // decides which id is posted.
                countState.k(SuccessState(filtered[0].id))
            } else taxObjectState.k(ErrorState(Throwable(ErrorMessages.getDataNotFoundMessage())))
        }
        is Failure -> taxObjectState.k(ErrorState(Throwable(ErrorMessages.getDataNotFoundMessage())))
        is Loading -> {
            LoadingStates.postLoading(taxObjectState)
        }
    }
}
