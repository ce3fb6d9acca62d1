/*
 * Loads the region's categories and publishes them to AnjunganFragment as one of four view states,
 * keeping only the categories that take a queue. Every state is posted rather than set, because
 * this view model's scope is Dispatchers.IO, off the main thread.
 */
package com.valdevel.feature_garrodor_pemda.ui.anjungan

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import category.CategoryRepository
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import kotlinx.coroutines.Dispatchers
import result.Result
import kotlin.coroutines.CoroutineContext

/**
 * The kiosk's queue services (AnjunganFragment); the chosen one's form and queue ticket are the
 * citizen's request form's (AnjunganCreateRequestFragment).
 */
class AnjunganViewModel(
    private val categoryRepository: CategoryRepository,
) : BaseViewModel() {

    val servicesState = MutableResultLiveData<ViewState<List<CategoryDomainDao>>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** Queue services are the region's categories registered with a queue (jenisPendaftaranLayanan above 0). */
    fun loadServices(kabupatenKotaId: Int) {
        // Posted before the call, so the screen shows progress until a result state replaces it.
        servicesState.postValue(LoadingState())
        executeUseCase {
            when (val result = categoryRepository.getCategories(kabupatenKotaId, null, false, false, kabupatenKotaId, true)) {
                is Result.Success -> {
                    // Example: categories with jenisPendaftaranLayanan 0, 0 and 3 leave only the
                    // third. If every value is 0, the plain EmptyState follows, which the screen
                    // shows as data not found.
                    val services = result.data.filter { it.jenisPendaftaranLayanan > 0 }
                    servicesState.postValue(if (services.isEmpty()) EmptyState() else SuccessState(services))
                }
                is Result.Failure -> servicesState.postValue(ErrorState(result.error.throwable))
                // Offline: the request was not sent.
                is Result.Loading -> servicesState.postValue(EmptyState(true))
            }
        }
    }
}
