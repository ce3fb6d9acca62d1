/*
 * Creates a ticket from the view model's current selections and reports the outcome through
 * createTicketLiveData. It first reads the stored user data and parses it with Gson to get the
 * officer record. Without an officer record, it passes an ErrorState with the generic try-again
 * message and makes no request. With an officer, it posts a loading state and waits 100 ms. It
 * then gathers the officer ids, the officer's kabupatenKotaId, and the service id and dinasId,
 * calls repository.createTicket, and maps the result to a success, error or loading state.
 */
package app.request.listeners

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import app.resources.AppStringRes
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

class PostPublicCoroutine(
    private val viewModel: CreateRequestViewModel,
    private val requestId: Long,
    private val formResult: FormBuilderResultDomainDao,
    private val description: String,
    private val remarks: String
) {

    suspend operator fun invoke() {

        // Any exception from loading or parsing is printed and treated like missing user data, so
        // the else branch at the end reports the error.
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

        if (officerDao != null) {
            LoadingStates.postLoading(viewModel.createTicketLiveData)
            delay(100L)

            val officerIds =
                viewModel.officersSource.value!!.map { it.pegawaiId }
            val mOfficersCoordinator =
                officerDao.kabupatenKotaId
            // Both ids come from the same categoryList entry, indexed by the selected service
            // position; selectedServiceSource must hold an Int, or the cast throws.
            val serviceId =
                viewModel.categoryList[viewModel.selectedServiceSource.value as Int].id
            val dinasId =
                viewModel.categoryList[viewModel.selectedServiceSource.value as Int].dinasId
            val response = viewModel.repository.createTicket(
                requestId,
                mOfficersCoordinator,
                dinasId,
                serviceId,
                officerIds,
                null,
                formResult,
                viewModel.getAttachments(),
                description,
                remarks,
                null,
                null,
                null
            )

            // Each result type is checked on its own: a Success needs non-null data, a Failure
            // passes its throwable, and a Loading result posts loading again.
            if (response is Success) {
                viewModel.createTicketLiveData.k(SuccessState(response.data!!))
            }

            if (response is Failure) {
                viewModel.createTicketLiveData.k(ErrorState(response.error.throwable))
            }

            if (response is Loading) {
                LoadingStates.postLoading(viewModel.createTicketLiveData)
            }

        } else {
            viewModel.createTicketLiveData.k(
                ErrorState(
                    Throwable(
                        ValdevelApp.applicationInstance.getString(
                            AppStringRes.error_message_something_went_wrong_please_try_again
                        )
                    )
                )
            )
        }
    }
}
