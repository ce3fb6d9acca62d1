/*
 * Loads ticket categories under one parent and fills the view model's category lists. When
 * showLoader is true it first removes stored preference entries keyed by the related category and
 * attachment-form URLs. It then fetches categories with metadata and keeps only the requested ids,
 * if any were given. It then keeps either the payment or the non-payment categories, depending on
 * categoryName. The result goes into both filteredCategories and categories, and filterCategories
 * is then called with subText and the selected OPD.
 */
package garrodor.create

import androidx.viewpager2.adapter.LoadingStates
import app.prefs.PreferenceHelper
import app.res.ids.StringRes
import app.resources4.ErrorState
import app.ticket.api.TicketApiUrls
import bill.BillTypes
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import endpoint.ApiEndpoints
import kotlinx.coroutines.delay
import response.Failure
import response.Loading
import response.Success

class CreateCategoryCoroutine(
    private val viewModel: CreateMyRequestViewModel,
    private val showLoader: Boolean,
    private val parentId: Int,
    private val selectedOPD: OpdDomainDao?,
    private val selectedKabupaten: Int?,
    private val categoryIds: List<Int>,
    private val categoryName: String?,
    private val subText: String?
) {
    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.categoriesState)
        delay(100)
        // Each removeWithPrefix call deletes every stored entry whose key begins with the given
        // text; two of the prefixes include parentId, so only entries for this parent are removed.
        if (showLoader) {
            PreferenceHelper.removeWithPrefix(
                TicketApiUrls.ticketCategoriesUrl(
                    parentId
                )
            )
            PreferenceHelper.removeWithPrefix(
                "/ticket-attachment-configuration-form-builder"
            )

            PreferenceHelper.removeWithPrefix(
                ApiEndpoints.PAYMENT_ATTACHMENT_FORM_URL
            )

            PreferenceHelper.removeWithPrefix(
                "${BillTypes.ATTACHMENT_FORM_PREFIX}$parentId"
            )
        }
        // The OPD id passed here is null when no OPD is selected.
        when (val result = viewModel.ticketRepository.getCategories(
            parentId = parentId,
            opdId = selectedOPD?.opdKabupatenKotaId,
            fetchMetaData = true,
            onlyLocal = false,
            kabupatenKotaId = selectedKabupaten,
            false
        )) {
            is Success -> {
                val categories = result.data
                // Both lists are cleared only after a successful fetch, so a failure keeps the
                // earlier categories.
                viewModel.filteredCategories.clear()

                viewModel.categories.clear()
                val listCategory: MutableList<CategoryDomainDao> = ArrayList()
                // An empty categoryIds list means no id filter: every fetched category is kept.
                if (categoryIds.isNotEmpty()) {
                    val listFilteredCategories = categories.filter {
                        categoryIds.contains(it.id)
                    }
                    listCategory.addAll(listFilteredCategories)
                } else {
                    listCategory.addAll(categories)
                }
                // When the name equals the localized payment string, only categories whose code
                // text equals one of the four payment codes are kept; any other non-blank name
                // keeps only the categories that match none of them.
                if (categoryName != null && !categoryName.isBlank() && categoryName.isNotEmpty()) {
                    val catName = categoryName
                    val payment = ValdevelApp.applicationInstance.getString(StringRes.payment)
                    if (catName == payment) {
                        for (category in listCategory) {
                            val isPayment =
                                "${category.code}" == ApiEndpoints.PAYMENT_CODE_A || "${category.code}" == ApiEndpoints.PAYMENT_CODE_B ||
                                        "${category.code}" == ApiEndpoints.PAYMENT_CODE_C || "${category.code}" == ApiEndpoints.PAYMENT_CODE_D
                            if (isPayment) {
                                viewModel.filteredCategories.add(category)
                                viewModel.categories.add(category)
                            }
                        }
                    } else {
                        for (category in listCategory) {
                            val isPayment =
                                "${category.code}" == ApiEndpoints.PAYMENT_CODE_A || "${category.code}" == ApiEndpoints.PAYMENT_CODE_B ||
                                        "${category.code}" == ApiEndpoints.PAYMENT_CODE_C || "${category.code}" == ApiEndpoints.PAYMENT_CODE_D

                            if (!isPayment) {
                                viewModel.filteredCategories.add(category)
                                viewModel.categories.add(category)
                            }
                        }
                    }
                } else {
                    // A null or blank categoryName keeps every category that passed the id filter.
                    viewModel.filteredCategories.addAll(listCategory)
                    viewModel.categories.addAll(listCategory)
                }

                // On success this method sets no success state itself; handling continues in
                // filterCategories.
                viewModel.filterCategories(subText, selectedOPD)
            }

            is Failure -> {
                // A failed fetch becomes an error state on categoriesState, carrying the failure's
                // throwable.
                viewModel.categoriesState.value = ErrorState(result.error.throwable)
            }
            is Loading -> {
                LoadingStates.postLoading(viewModel.categoriesState)
            }
        }
    }
}
