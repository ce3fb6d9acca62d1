/*
 * Creates a ticket for the selected service and dinas and reports the outcome through
 * createTicketLiveData. Before anything else, it posts a loading state and waits 100 ms. It then
 * collects officer ids, takes the service id from categoryList and the dinas id from dinasList by
 * their selected positions, and reads the officer from stored user data. It passes categoryId as
 * the last createTicket argument.
 */
package app.request.listeners

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.session.UserSession
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import kotlinx.coroutines.delay

class PostSelfCoroutine(
    private val viewModel: CreateRequestViewModel,
    private val requestId: Long,
    private val formResult: FormBuilderResultDomainDao,
    private val description: String,
    private val categoryId: Int?,
) {

    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.createTicketLiveData)
        delay(100L)

        // When officersSource has no value, officerIds stays empty and the ticket is created with
        // no officer ids.
        val officerIds = arrayListOf<Int>()
        viewModel.officersSource.value?.let { data ->
            officerIds.addAll(data.map { data -> data.pegawaiId }
                .toMutableList() as ArrayList<Int>)
        }
        val serviceId = viewModel.categoryList[viewModel.selectedServiceSource.value as Int].id
        val dinasId = viewModel.dinasList[viewModel.selectedDinasSource.value as Int].id

        // Parsing failures are printed and yield null, the same as absent user data.
        val officerDao = try {
            val userData = UserSession.loadUserData()
            if (!TextUtils.isEmpty(userData)) {
                val userDomainDao = ValdevelApp.gson.fromJson(userData, UserDomainDao::class.java)
                userDomainDao?.officerDomainDao
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val response = viewModel.repository.createTicket(
            requestId,
            officerDao!!.kabupatenKotaId,
            dinasId,
            serviceId,
            officerIds,
            null,
            formResult,
            viewModel.getAttachments(),
            description,
            null,
            null,
            null,
            categoryId
        )

        // The three checks map success, failure and loading results to states passed to
        // createTicketLiveData.k; a Success must carry non-null data.
        if (response is Success) {
            viewModel.createTicketLiveData.k(SuccessState(response.data!!))
        }
        if (response is Failure) {
            viewModel.createTicketLiveData.k(ErrorState(response.error.throwable))
        }
        if (response is Loading) {
            LoadingStates.postLoading(viewModel.createTicketLiveData)
        }
    }
}
