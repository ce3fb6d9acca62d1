/*
 * Loads the officer for the profile view model and hands each stage to officerResult.k, starting
 * with a LoadingState. After fetchOfficer, a Success hands over its data. Failure and Loading fall
 * back to the officer nested in the user data that UserSession stores and Gson parses. With no
 * stored officer, Failure ends in an ErrorState carrying the auth-failed string, while Loading
 * ends in an EmptyState. The three checks are separate ifs on one result, so only the branch
 * matching its type runs.
 */
package galtetec

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.profile.ProfilePetugasViewModel
import kotlinx.coroutines.delay
import app.resources.AppStringRes
import result.Failure
import result.Loading
import result.Success
import app.session.UserSession
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

class CallGalteTec(private val viewModel: ProfilePetugasViewModel) {
    suspend fun execute() {
        // Show loading state
        viewModel.officerResult.k(LoadingState())

        // Short pause before fetching the officer
        delay(100)

        // A result that is none of Success, Failure or Loading leaves the LoadingState as the last
        // value handed to officerResult.k.
        val _officerResult = viewModel.userRepository.fetchOfficer()
        if (_officerResult is Success) {
            viewModel.officerResult.k(SuccessState((_officerResult as Success<OfficerDomainDao>).data))
        }

        // On failure, fall back to the officer of the stored user data
        if (_officerResult is Failure) {
            var _userDao: UserDomainDao? = null
            // Session read or Gson errors are printed and leave _userDao null, which leads to the
            // ErrorState below.
            try {
                val _officerDaoStr = UserSession.loadUserData()
                if (!TextUtils.isEmpty(_officerDaoStr)) {
                    _userDao = ValdevelApp.gson.fromJson(_officerDaoStr, UserDomainDao::class.java) as UserDomainDao?
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val officerDao = _userDao?.officerDomainDao
            if (officerDao != null) {
                viewModel.officerResult.k(SuccessState(officerDao))
            } else {
                val developerErrorMessage =
                    ValdevelApp.applicationInstance.getString(AppStringRes.error_message_auth_failed)
                viewModel.officerResult.k(ErrorState(throwable = Throwable(developerErrorMessage)))
            }
        }

        // While still loading, show the officer of the stored user data if there is one
        if (_officerResult is Loading) {
            // The stored-user fallback matches the Failure branch, except that a missing officer
            // yields an EmptyState rather than an error.
            var _userDao: UserDomainDao? = null
            try {
                val _officerDaoStr = UserSession.loadUserData()
                if (!TextUtils.isEmpty(_officerDaoStr)) {
                    _userDao = ValdevelApp.gson.fromJson(_officerDaoStr, UserDomainDao::class.java) as UserDomainDao?
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val _officer = _userDao?.officerDomainDao
            if (_officer != null) {
                viewModel.officerResult.k(SuccessState(_officer))
            } else {
                viewModel.officerResult.k(EmptyState())
            }
        }
    }
}
