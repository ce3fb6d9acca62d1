package app.auth

import app.network.ApiHelper

/** Session helpers of the login and the repositories. */
object AuthUtils {
    /**
     * The signed-in user's cached responses: the user and the officer are cached under the user
     * profile URL (GalteTecFetchCoroutine), so keys holding it are removed when a login fails.
     */
    val userCachePrefix: String
        get() = ApiHelper.userProfileUrl()

    /**
     * The token of a request made without a signed-in user. The app holds none of its own here,
     * so such a request goes with an empty Authorization header (ApiAccess.jsonHeaders).
     */
    @JvmStatic
    fun getGuestToken(): String? = null
}
