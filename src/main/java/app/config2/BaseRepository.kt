/*
 * Gives repositories a connectivity-gated way to run requests, a preference-backed cache with an
 * expiry time, an app-version lookup and a SHA-256 signature helper. The dispatcher provider and
 * connectivity checker are resolved lazily from Koin, and the scope used depends on whether the
 * subclass also implements ScopedKoinAccess. runCacheNGo reads cached JSON and its expiry from
 * version-prefixed keys written by saveCacheWithExpiry. It calls fetchFromNetwork only when the
 * cache is missing or expired, and falls back to parsing the cached JSON whenever that call does
 * not return Success. runCacheNGo itself writes nothing, so callers store fresh results through
 * the companion helpers.
 */
package app.config2

import android.content.pm.PackageManager
import android.text.TextUtils
import app.prefs.DispatcherProvider
import app.prefs.PreferenceHelper
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import connectivity.ConnectivityChecker
import koin.access.KoinAccess
import koin.access.ScopedKoinAccess
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import result.Failure
import result.Loading
import result.Result
import result.Success
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.util.Calendar

@OptIn(KoinInternalApi::class)
abstract class BaseRepository : KoinAccess{
    /**
     * Resolved once on first use, under a lock. It comes from the subclass's own scope when it
     * implements ScopedKoinAccess, otherwise from the root scope of the global container.
     */
    private val cacheStore: Lazy<DispatcherProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinAccess = this
        val scope = if (component is ScopedKoinAccess) component.getScopeRegistry() else component.koin.scopeRegistry.rootScope
        scope.get<DispatcherProvider>(DispatcherProvider::class, null, null)
    }
    /**
     * Resolved the same way as the dispatcher provider, and read on every fetchFromNetwork call.
     */
    private val networkMonitor: Lazy<ConnectivityChecker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinAccess = this
        val scope = if (component is ScopedKoinAccess) component.getScopeRegistry() else component.koin.scopeRegistry.rootScope
        scope.get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
    }
    fun getCacheStore(): DispatcherProvider = cacheStore.value

    override val koin: Koin
        get() = KoinAccess.GlobalKoin.requireKoin()

    /**
     * When disconnected, the request is never invoked and a Loading with the no-internet message
     * is returned instead. Callers must therefore treat Loading as an offline outcome, not only as
     * progress.
     */
    suspend fun <T> fetchFromNetwork(request: suspend () -> Result<T>): Result<T> {
        return when {
            networkMonitor.value.isConnected ->
                withContext(getCacheStore().defaultDispatcher) { request() }
            else ->
                withContext(getCacheStore().defaultDispatcher) {
                    Loading(ErrorMessages.getNoInternetMessage())
                }
        }
    }

    suspend fun <T> runCacheNGo(cacheKey: String,type:Type, request:suspend () -> Result<T>): Result<T>
    {
        // Keys carry the app version, so after an update, entries written by an older version are
        // no longer found and the request goes to the network.
        val partialCacheKey=getAppVersion()+"_cacheData"+cacheKey
        var cachedData: String? = null
        var isUpdated = false
        var result: Result<T>? = null
        val timeNow = Calendar.getInstance().timeInMillis
        // An empty stored string is treated like a missing one and takes the network-only branch.
        cachedData = if (TextUtils.isEmpty(PreferenceHelper.getData(partialCacheKey))) null else PreferenceHelper.getData(partialCacheKey)
        val errorMsg = ErrorMessages.getDefaultErrorMessage()
        // Returned when neither network nor cache yields a value; it is replaced by the error of a
        // network Failure if one occurs.
        var error = HttpError(Throwable(errorMsg))

        if (!TextUtils.isEmpty(cachedData)) {
            // check for expiry and update and if error, use cache
            var timeExpiry: Long = 0
            val tempCache = PreferenceHelper.getData(getAppVersion() + "_cacheTime" + cacheKey)
            if (!TextUtils.isEmpty(tempCache)) {
                try {
                    // A missing or unparseable expiry leaves timeExpiry at 0, so the entry counts
                    // as expired and a refresh is attempted.
                    timeExpiry = java.lang.Long.parseLong(tempCache)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            if (timeNow > timeExpiry) {
                // cache expired, update
                run {
                    val temp = fetchFromNetwork(request)
                    // Only Success skips the cache fallback; a Failure or an offline Loading both
                    // fall through to the cached copy.
                    if (temp is Success) {
                        isUpdated = true
                    }
                    if (temp is Failure) {
                        error = temp.error
                    }
                    result = temp
                }
            }
            if (!isUpdated) {
                // Runs when the cache is still fresh or the refresh did not succeed. The
                // caller-supplied Type lets a generic T be rebuilt from the JSON.
                runBlocking {
                    try {
                        result = withContext(getCacheStore().defaultDispatcher) {
                            var successModel: T? = null
                            try {
                                successModel = ValdevelApp.gson.fromJson<T>(cachedData, type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (successModel != null) {
                                Success(successModel!!)
                            } else {
                                // Cache that fails to parse, or parses to null, becomes a Failure
                                // carrying the network error if the refresh failed, else the
                                // default error. Any Loading from the refresh is overwritten here.
                                Failure(error)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        } else {
            result = fetchFromNetwork<T>(request)
        }
        // result is still null only when the cache was fresh and reading it threw. After an
        // expired-cache refresh, such a throw leaves the refresh result in place.
        return result ?: Failure(error)
    }
    companion object{
            /**
             * Returns versionName, which can be null, or "" when the package lookup fails. In key
             * concatenation a null becomes the text "null".
             */
            fun getAppVersion(): String? {
                try {
                    val context = ValdevelApp.getAppContext()
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    return packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                return ""
            }

            /**
             * Hashes a constant prefix, terminalId and the amount rounded to two places with
             * HALF_UP, so 12.345 gives "12.35" and 12 gives "12.00". The result is 64 lowercase
             * hex characters. A null terminalId is concatenated as "null", and a null amount
             * throws on the !! and returns null.
             */
            fun computeSignature(terminalId: String?, salesAmount: BigDecimal?): String? {
                try {
                    var signature: String = "SIGNATURE_SALT_PLACEHOLDER" + terminalId + salesAmount!!.setScale(2, RoundingMode.HALF_UP).toString()
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    val hash = messageDigest.digest(signature.toByteArray())
                    signature = ""
                    for (b in hash) {
                        signature += String.format("%02x", b)
                    }
                    return signature
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }

            }


            /**
             * Save cache data with custom expiry time.
             *
             * @param calendarPart Calendar unit (HOUR, DAY_OF_MONTH) to add to current time.
             * @param duration    Number of units to add.
             * @param dataKey     Key for storing cache data.
             * @param data        Data to be cached.
             */
            fun saveCacheWithExpiry(calendarPart: Int, duration: Int, dataKey: String, data: String) {
                // Expiry is stored as epoch milliseconds in decimal text, the form runCacheNGo
                // parses with parseLong.
                val future = Calendar.getInstance()
                future.add(calendarPart, duration)
                val expiryTime = future.timeInMillis
                PreferenceHelper.saveData(getAppVersion() + "_cacheData" + dataKey, data)
                PreferenceHelper.saveData(getAppVersion() + "_cacheTime" + dataKey, "" + expiryTime)
            }

            /**
             * Convenience method to cache data for one day.
             *
             * @param dataKey Key for storing cache data.
             * @param data    Data to be cached.
             */
            fun saveCacheOneDay(dataKey: String, data: String) {
                // Adds one calendar day to now, so saving at 10:00 makes the entry expire at 10:00
                // the next day.
                saveCacheWithExpiry(Calendar.DAY_OF_MONTH, 1, dataKey, data)
            }
        }

}
