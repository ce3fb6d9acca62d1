package endpoint

import kotlinx.coroutines.g0_2

/** Paths of the user API (main API base). */
object Endpoints {
    /** Signs in with userIdentifier and password; answers the access token. */
    val LOGIN: String get() = g0_2.n() + "membership/auth/login"
}
