package com.valdevel.feature_garrodor_pemda.ui.anjungan

import androidx.lifecycle.MutableLiveData
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import category.CategoryRepository
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import domain.DomainApi
import kotlinx.coroutines.Dispatchers
import result.Result
import smartgov.SmartgovRepository
import kotlin.coroutines.CoroutineContext

/**
 * The kiosk: the region's queue services (AnjunganFragment) and, for the chosen one, its form and
 * the queue ticket (AnjunganCreateRequestFragment).
 */
class AnjunganViewModel(
    private val categoryRepository: CategoryRepository,
    private val smartgovRepository: SmartgovRepository,
    private val domainApi: DomainApi,
) : BaseViewModel() {

    val servicesState = MutableResultLiveData<ViewState<List<CategoryDomainDao>>>()
    val formState = MutableResultLiveData<ViewState<FormBuilderAttachmentDomainDao>>()
    val createState = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()

    /** The chosen service. */
    val categories = MutableLiveData<CategoryDomainDao>()

    /** The queue day and session the ticket is for; the kiosk takes the queue of the day, so none is chosen. */
    var queueDays: QueueDaysDomainDao? = null
    var queueSession: QueueSessionDomainDao? = null

    /** The form of the chosen service, once loaded (null when it has none). */
    var form: FormBuilderAttachmentDomainDao? = null

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** Queue services are the region's categories registered with a queue (jenisPendaftaranLayanan above 0). */
    fun loadServices(kabupatenKotaId: Int) {
        servicesState.postValue(LoadingState())
        executeUseCase {
            when (val result = categoryRepository.getCategories(kabupatenKotaId, null, false, false, kabupatenKotaId, true)) {
                is Result.Success -> {
                    val services = result.data.filter { it.jenisPendaftaranLayanan > 0 }
                    servicesState.postValue(if (services.isEmpty()) EmptyState() else SuccessState(services))
                }
                is Result.Failure -> servicesState.postValue(ErrorState(result.error.throwable))
                // Offline: the request was not sent.
                is Result.Loading -> servicesState.postValue(EmptyState(true))
            }
        }
    }

    /** The service's form and attachments (ticket-attachment-configuration-form-builder). */
    fun loadForm(categoryId: Int) {
        formState.postValue(LoadingState())
        executeUseCase {
            when (val result = smartgovRepository.callFormBuilderAttachmentByCategory(categoryId)) {
                is Result.Success -> {
                    form = result.data
                    formState.postValue(SuccessState(result.data))
                }
                is Result.Failure -> formState.postValue(ErrorState(result.error.throwable))
                is Result.Loading -> formState.postValue(EmptyState(true))
            }
        }
    }

    /** Sends the filled form as a new ticket (tickets/create); data counter 0, as no ticket exists yet. */
    fun createTicket(formResult: FormBuilderResultDomainDao) {
        createState.postValue(LoadingState())
        executeUseCase {
            when (val result = domainApi.createTicket(0, formResult)) {
                is Result.Success -> createState.postValue(SuccessState(result.data))
                is Result.Failure -> createState.postValue(ErrorState(result.error.throwable))
                is Result.Loading -> createState.postValue(EmptyState(true))
            }
        }
    }
}
