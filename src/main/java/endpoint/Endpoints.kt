package endpoint

import kotlinx.coroutines.ApiAccess

/** Paths of the user API (main API base). */
object Endpoints {
    /** Signs in with userIdentifier and password; answers the access token. */
    val LOGIN: String get() = ApiAccess.mainApiBase() + "membership/auth/login"
}
