/*
 * Loads the kelurahans of one kecamatan, passing both its id and its code to the repository, and
 * publishes them to viewModel.kelurahanResult as spinner labels. The result is first marked
 * loading and the call follows a 100 ms pause. A success replaces viewModel.kelurahanList, a
 * failure posts the error's throwable, a Loading result posts loading again, and any other result
 * posts nothing. Unlike CallKecamatanCoroutine it leaves kecamatanList untouched.
 */
package welnevan.callbacks

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.resource.AppStringRes
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success
import java.util.Locale

class CallKelurahanCoroutine(
    private val viewModel: WelneVanViewModel
    , private val kecamatanId: Int
    , private val kecamatanCode: String
) {
    suspend operator fun invoke() {
        LoadingIndicatorHelpers.showLoading(viewModel.kelurahanResult)
        delay(100L)
        when (val call = viewModel.smartGovRepository.getKelurahans(id = kecamatanId, query = kecamatanCode)) {
            is Success -> {
                val items = call.data
                viewModel.kelurahanList.clear()
                viewModel.kelurahanList.addAll(items)

                // First entry is the placeholder prompt of the spinner
                val spinnerItems = arrayOfNulls<String>(viewModel.kelurahanList.size + 1)
                // With 5 kelurahans the array has 6 slots; slot 0 holds default_spinner filled
                // with the lowercased spinner_default text, and slots 1 to 5 hold the names in
                // list order.
                spinnerItems[0] = ValdevelApp.applicationInstance.getString(
                    AppStringRes.default_spinner,
                    ValdevelApp.applicationInstance.getString(AppStringRes.spinner_default).lowercase(Locale.getDefault())
                )

                for (index in 0 until viewModel.kelurahanList.size) {
                    // A null nama becomes the text "null" through the string template rather than
                    // leaving the slot null.
                    spinnerItems[index + 1] = "${viewModel.kelurahanList[index].nama}"
                }

                viewModel.kelurahanResult.postValue(
                    SuccessState(
                        spinnerItems
                    )
                )
            }
            is Failure -> {
                viewModel.kelurahanResult.postValue(
                    ErrorState(
                        call.error.throwable
                    )
                )
            }
            is Loading -> {
                LiveDataHelpers.postLoading(viewModel.kelurahanResult)
            }
            else -> {

            }
        }

    }


}
