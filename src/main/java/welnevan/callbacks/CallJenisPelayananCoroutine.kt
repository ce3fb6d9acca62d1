/*
 * Loads the service types for year and thn1, stores them in jenisPelayananList and posts a spinner
 * array with a prompt first. Array position p therefore matches list index p - 1, which is what
 * the attachment and decision loaders expect when they read pos - 1. A loading state and a 100 ms
 * delay come before the repository call. A failure posts an error and leaves the stored list
 * untouched.
 */
package welnevan.callbacks

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import outcome.Failure
import outcome.Loading
import outcome.Success
import app.resource.AppStringRes
import app.resources4.ErrorState
import app.resources4.SuccessState

suspend fun WelneVanViewModel.callJenisPelayananCoroutine(year: Int, thn1: Int) {
    LoadingStates.postLoading(jenisPelayananResult)
    delay(100)
    val result = taxRepository.getJenisPelayananList(year, thn1)
    when (result) {
        is Loading -> {
            LoadingStates.postLoading(jenisPelayananResult)
        }
        is Success -> {
            val jenisPelayanans: List<JenisPelayananDomainDao> = result.data
            // The list is cleared before adding, so it mirrors only the latest fetch that the
            // later index lookups read.
            jenisPelayananList.clear()
            jenisPelayananList.addAll(jenisPelayanans)
            val size = jenisPelayananList.size + 1
            val serviceArr = arrayOfNulls<String>(size)
            serviceArr[0] = ValdevelApp.applicationInstance.getString(
                AppStringRes.default_spinner,
                ValdevelApp.applicationInstance.getString(AppStringRes.service_type)
                    .lowercase(Locale.getDefault())
            )
            for (i in jenisPelayananList.indices) {
                serviceArr[i + 1] =
                    "" + jenisPelayananList[i].namaJenisPelayanan
            }
            jenisPelayananResult.postValue(SuccessState(serviceArr))
        }
        is Failure -> {
            val error = result.error
            jenisPelayananResult.postValue(ErrorState(error.throwable))
        }
    }
}
