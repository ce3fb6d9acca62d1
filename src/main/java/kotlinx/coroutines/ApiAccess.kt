/*
 * Reads the two stored API base URLs from PreferenceHelper and falls back to fixed hosts when a
 * stored value is missing. It also builds the single Authorization header map that JSON, upload
 * and ticket requests all share. For example, token "abc" gives the Authorization value
 * "CTL-BEARER abc", and a null or empty token gives an empty value.
 */
package kotlinx.coroutines

import android.text.TextUtils
import app.prefs.PreferenceHelper

/**
 * The app's network helper: the two API bases and the request headers. Every Retrofit call takes
 * a full URL built on ticketApiBase() (ticket API) or mainApiBase() (main API).
 */
object ApiAccess {
    /**
     * Base of the ticket API: the stored URL_TARGET_SMARTGOV_LITE, or the code's fallback host
     * when none is stored. It ends with "/".
     */
    @JvmStatic
    fun ticketApiBase(): String {
        val stored = PreferenceHelper.getString2("URL_TARGET_SMARTGOV_LITE")
        // TextUtils.isEmpty treats null and "" alike, so a cleared setting also falls back to the
        // fixed host.
        return if (TextUtils.isEmpty(stored)) "https://ticket-api.example/" else stored
    }

    /**
     * Base of the main API: the stored URL_TARGET_FENDADOR_API, or the code's fallback host (the
     * one RetrofitProvider uses) when none is stored. It ends with "/".
     */
    @JvmStatic
    fun mainApiBase(): String {
        val stored = PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
        // Same rule as ticketApiBase: an empty stored value counts as none.
        return if (TextUtils.isEmpty(stored)) "https://api.service.example/" else stored
    }

    /** Headers of a main-API JSON request: the user's token as "CTL-BEARER <token>". */
    @JvmStatic
    fun jsonHeaders(token: String?): Map<String, String> = authHeaders(token)

    /** Headers of a multipart upload: the same Authorization header as jsonHeaders. */
    @JvmStatic
    fun uploadHeaders(token: String?): Map<String, String> = authHeaders(token)

    /** Headers of a ticket-API request: the same Authorization header as jsonHeaders. */
    @JvmStatic
    fun ticketApiHeaders(token: String?): Map<String, String> = authHeaders(token)

    /** Without a token the header is sent empty, as the app's download requests do. */
    private fun authHeaders(token: String?): Map<String, String> =
        hashMapOf("Authorization" to if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else "")
}
