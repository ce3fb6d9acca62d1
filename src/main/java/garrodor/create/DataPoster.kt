/*
 * Looks up the local government matching the chosen division and, if one exists, writes the
 * request fields onto CreateMyRequestViewModel and launches sendDataCoroutine through its
 * executeUseCase. Failures, loading and a missing match are all reported through createTicketState
 * instead.
 */
package garrodor.create

import androidx.viewpager2.adapter.LoadingStates
import app.api.ApiEndpoints
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import result.Result
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel

internal class DataPoster(
    private val viewModel: CreateMyRequestViewModel,
    private val title: String,
    private val description: String,
    private val serviceId: Int,
    private val queueNumber: Long,
    private val divisionId: Int,
    private val slotNumber: Int,
    private val formResult: FormBuilderResultDomainDao?,
    private val favoriteId: Int?,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.formRepository.getLocalGovts(false, ApiEndpoints.localGovtsUrl)) {
            is Result.Failure -> {
                // Only a failure whose throwable message ApiEndpoints.isRetryable accepts clears
                // the preferences under the service's key prefix; the error state is posted in
                // every failure case.
                if (result.error.throwable != null && ApiEndpoints.isRetryable(result.error.throwable!!.message)) {
                    PreferenceHelper.removeWithPrefix(ApiEndpoints.keyFor(serviceId))
                }
                viewModel.createTicketState.value = ErrorState(result.error.throwable)
            }

            is Result.Loading -> LoadingStates.postLoading(viewModel.createTicketState)
            is Result.Success -> {
                // The first entry whose kabupatenKotaId equals divisionId is used: for ids [3171,
                // 3173, 3173] and divisionId 3173 the second entry wins and the third is ignored.
                val matches = result.data.filter { it.kabupatenKotaId == divisionId }
                if (matches.size > 0) {
                    val govt = matches[0]
                    viewModel.requestTitle = title
                    viewModel.requestDescription = govt.name
                    viewModel.pendingQueueNumber = govt.kabupatenKotaId
                    viewModel.requestNumber = description
                    viewModel.queueSlot = serviceId
                    // The fields are assigned before the use case is launched; formResult and
                    // favoriteId are passed on unchanged.
                    viewModel.executeUseCase {
                        sendDataCoroutine(viewModel, queueNumber, divisionId, slotNumber, serviceId, null, formResult, favoriteId)
                    }
                } else {
                    viewModel.createTicketState.value = ErrorState(Throwable(ErrorMessages.defaultErrorMessage))
                }
            }

            else -> Unit
        }
    }
}
