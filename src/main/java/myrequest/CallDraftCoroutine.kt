/*
 * Suspending job that reads the stored user, takes the officer's kabupatenKotaId and posts to
 * pendingCountState the number of items fetchFavoritePage returns for it. User data that is
 * missing, unreadable or has no officer posts 0 without calling the fetch.
 */
package myrequest

import android.text.TextUtils
import app.resources4.SuccessState
import app.session.UserSession
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestViewModel
import result.Failure
import result.Success

class CallDraftCoroutine(val viewModel: MyRequestViewModel) {
    suspend fun run() {
        var userDomainDao: UserDomainDao? = null
        // Parse errors are printed and swallowed, leaving userDomainDao null so that the zero
        // branch below runs.
        try {
            val userData = UserSession.loadUserData()
            if (!TextUtils.isEmpty(userData)) {
                userDomainDao = ValdevelApp.gson.fromJson(userData, UserDomainDao::class.java)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val officerDomainDao = userDomainDao?.officerDomainDao
        if (officerDomainDao == null) {
            viewModel.pendingCountState.postValue(SuccessState(0))
            return
        }

        val kabupatenKotaId = officerDomainDao.kabupatenKotaId

        val result = viewModel.preferences.fetchFavoritePage(0, 5, kabupatenKotaId, null)
        if (result is Success) {
            // The posted count is the size of this single call's list; for example, 3 items post
            // SuccessState(3).
            val size = result.data.size
            viewModel.pendingCountState.postValue(SuccessState(size))
        }
        // A failure posts 0, while a result that is neither success nor failure posts nothing.
        if (result is Failure) {
            viewModel.pendingCountState.postValue(SuccessState(0))
        }
    }
}
