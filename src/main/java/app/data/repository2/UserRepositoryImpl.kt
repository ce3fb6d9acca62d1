/*
 * Loads the current user from stored preferences rather than the network. The "USER_DATA" string
 * is parsed with Gson into UserDomainDao and returned as Success; a missing, empty or null-parsing
 * value yields a default-message Failure.
 */
package app.data.repository2

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.validation.UserSource
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import network.auth.UserApi
import app.prefs.PreferenceHelper
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.withContext

class UserRepositoryImpl(private val api: UserApi) : BaseRepository(), UserSource {
    override suspend fun fetchUser(): Result<UserDomainDao> {
        var userData: String? = null
        try {
            // A failed read is ignored and treated as no stored user.
            userData = PreferenceHelper.getString2("USER_DATA")
        } catch (ignored: Exception) {
        }

        if (!TextUtils.isEmpty(userData)) {
            // Malformed JSON makes fromJson throw, and that is not caught here.
            val userDomainDao = ValdevelApp.gson.fromJson(userData, UserDomainDao::class.java)
            if (userDomainDao != null) {
                // Both the success and the failure result are produced on the cache store's
                // dispatcher.
                return withContext(getCacheStore().dispatcher) {
                    Success(userDomainDao)
                }
            }
        }

        return withContext(getCacheStore().dispatcher) {
            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }
}
