package app.network

import kotlinx.coroutines.g0_2

/** Request headers of the ticket calls: the session's authorization header. */
object ApiHeaders {
    @JvmStatic
    fun queryHeaders(token: String?): Map<String, String> = g0_2.C(token)

    @JvmStatic
    fun multipartHeaders(token: String?): Map<String, String> = g0_2.C(token)
}
