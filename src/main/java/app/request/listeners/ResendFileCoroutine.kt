/*
 * Resends the files of an already created ticket and reports the outcome through
 * submitTicketLiveData. It reads the stored user data and parses it with Gson to find the officer.
 * A missing or unparsable record gives an ErrorState with the generic try-again message. Otherwise
 * it posts a loading state and waits 100 ms. It then calls repository.resendTicketFile with the
 * officer's kabupatenKotaId and the ticket, and turns the Success, Failure or Loading result into
 * the matching state.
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
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import kotlinx.coroutines.delay

class ResendFileCoroutine(
    private val viewModel: CreateRequestViewModel,
    private val ticket: CreateTicketDomainDao,
) {

    suspend operator fun invoke() {

        // Exceptions from loading or parsing are printed and become null, sending control to the
        // error branch.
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
            LoadingStates.postLoading(viewModel.submitTicketLiveData)
            delay(100L)

            val mOfficersCoordinator =
                officerDao.kabupatenKotaId
            val response = viewModel.repository.resendTicketFile(
                mOfficersCoordinator,
                ticket
            )

            if (response is Success) {
                // response.data is passed as is, without a non-null check.
                viewModel.submitTicketLiveData.k(SuccessState(response.data))
            }

            if (response is Failure) {
                viewModel.submitTicketLiveData.k(ErrorState(response.error.throwable))
            }

            if (response is Loading) {
                LoadingStates.postLoading(viewModel.submitTicketLiveData)
            }

        } else {
            viewModel.submitTicketLiveData.k(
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
