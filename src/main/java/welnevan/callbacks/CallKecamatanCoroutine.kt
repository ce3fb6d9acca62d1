/*
 * Loads the kecamatans under a parent id and publishes them to viewModel.kecamatanResult as
 * spinner labels. It marks the result as loading, pauses 100 ms, then asks the repository. A
 * success replaces viewModel.kecamatanList and empties viewModel.kelurahanList, a failure posts
 * the error's throwable, a Loading result posts loading again, and any other result posts nothing.
 * Label 0 is the prompt and label i + 1 names kecamatanList[i].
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

class CallKecamatanCoroutine(private val viewModel: WelneVanViewModel, private val parentId: Int) {
    suspend operator fun invoke() {
        LoadingIndicatorHelpers.showLoading(viewModel.kecamatanResult)
        delay(100L)
        when (val call = viewModel.smartGovRepository.getKecamatans(id = parentId)) {
            is Success -> {
                val items = call.data
                viewModel.kecamatanList.clear()
                viewModel.kecamatanList.addAll(items)

                // kelurahanList is emptied so it never keeps entries from before this kecamatan
                // list arrived; CallKelurahanCoroutine is what refills it.
                viewModel.kelurahanList.clear()

                // First entry is the placeholder prompt of the spinner
                val spinnerItems = arrayOfNulls<String>(viewModel.kecamatanList.size + 1)
                // For 3 kecamatans the array has 4 slots: slot 0 gets default_spinner formatted
                // with the lowercased spinner_default text, and slots 1 to 3 get the names in list
                // order.
                spinnerItems[0] = ValdevelApp.applicationInstance.getString(
                    AppStringRes.default_spinner,
                    ValdevelApp.applicationInstance.getString(AppStringRes.spinner_default).lowercase(Locale.getDefault())
                )

                for (index in 0 until viewModel.kecamatanList.size) {
                    spinnerItems[index + 1] = "${viewModel.kecamatanList[index].nama}"
                }

                viewModel.kecamatanResult.postValue(
                    SuccessState(
                        spinnerItems
                    )
                )
            }
            is Failure -> {
                viewModel.kecamatanResult.postValue(
                    ErrorState(
                        call.error.throwable
                    )
                )
            }
            is Loading -> {
                LiveDataHelpers.postLoading(viewModel.kecamatanResult)
            }
            else -> {

            }
        }

    }


}
