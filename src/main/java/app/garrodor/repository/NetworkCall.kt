package app.garrodor.repository

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.network.coroutines.HttpResponse
import app.prefs.PreferenceHelper
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import result.Failure
import result.Result
import result.Success
import retrofit2.Response

/** One API call whose answer's data (T) maps to the domain value D. */
interface NetworkCall<D, T : DomainMapper<D>> {
    suspend fun createCall(): Response<HttpResponse<T>>
}

/**
 * Runs the call when the device is online (offline gives Loading, as fetchFromNetwork does) and
 * maps its data. A 401 ends the session as the other calls do; an answer without data fails with
 * its message. With a cacheKey the mapped value is kept for a day, where runCacheNGo reads it.
 */
suspend fun <D, T : DomainMapper<D>> BaseRepository.fetchNetworkCall(call: NetworkCall<D, T>, cacheKey: String?): Result<D> =
    fetchFromNetwork {
        try {
            val response = call.createCall()
            val body = response.body()
            val data = body?.data
            if (response.isSuccessful && data != null) {
                val value = data.mapToDomainModel()
                if (cacheKey != null) BaseRepository.saveCacheOneDay(cacheKey, ValdevelApp.gson.toJson(value))
                Success(value)
            } else if (response.code() == 401) {
                PreferenceHelper.migrateLegacyPrefs()
                PreferenceHelper.clearDefaultPrefs()
                Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
            } else {
                val message = body?.message
                Failure(HttpError(Throwable(if (TextUtils.isEmpty(message)) ErrorMessages.getDefaultErrorMessage() else message), response.code()))
            }
        } catch (e: Exception) {
            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }

/** Runs a block of calls as one request: offline it is not run and gives Loading. */
suspend fun <T> BaseRepository.executeNetworkCall(block: suspend () -> Result<T>): Result<T> = fetchFromNetwork(block)
