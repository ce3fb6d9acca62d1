/*
 * Resolves one category by id and publishes it as the selected category. It posts a loading state,
 * waits 100 ms, then fetches categories with metadata from the ticket repository for the given
 * parent and region ids. It then looks for the entry whose id equals categoryId. A match goes to
 * selectedCategoryLiveData and a success state; no match or a failed fetch becomes an error state.
 */
package garrodor.create

import androidx.viewpager2.adapter.LoadingStates
import app.res.ids.StringRes
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import kotlinx.coroutines.delay
import response.Failure
import response.Loading
import response.Success

class CreateCategoryByIdCoroutine(
    private val viewModel: CreateMyRequestViewModel,
    private val selectedOPDId: Int,
    private val selectedKabupatenId: Int,
    private val selectedKabupaten: Int?,
    private val categoryId: Int
) {
    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.selectedCategoryState)
        delay(100)
        // selectedOPDId is passed as the parent id and selectedKabupatenId as the OPD id;
        // local-only lookup is turned off.
        when (val result = viewModel.ticketRepository.getCategories(
            parentId = selectedOPDId,
            opdId = selectedKabupatenId,
            fetchMetaData = true,
            onlyLocal = false,
            kabupatenKotaId = selectedKabupaten,
            false
        )) {
            is Success -> {
                val categories = result.data

                // If the list holds more than one category with this id, the last one is chosen.
                val selectedData = categories.lastOrNull {
                    it.id == categoryId
                }

                if (selectedData != null) {
                    viewModel.selectedCategoryLiveData.postValue(selectedData)
                    viewModel.selectedCategoryState.value = SuccessState(selectedData)
                } else {
                    // A successful fetch that holds no matching id is still reported as an error,
                    // using the generic try-again message.
                    viewModel.selectedCategoryState.value = ErrorState(
                        Throwable(
                            ValdevelApp.applicationInstance.getString(
                                StringRes.error_message_something_went_wrong_please_try_again
                            )
                        )
                    )
                }
            }

            is Failure -> {
                viewModel.selectedCategoryState.value = ErrorState(result.error.throwable)
            }
            is Loading -> {
                LoadingStates.postLoading(viewModel.selectedCategoryState)
            }
        }
    }
}
