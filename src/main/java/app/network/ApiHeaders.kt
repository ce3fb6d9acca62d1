/*
 * Both header builders give the same map, from ApiAccess.jsonHeaders for the token. So query and
 * multipart ticket calls carry the same authorization.
 */
package app.network

import kotlinx.coroutines.ApiAccess

/** Request headers of the ticket calls: the session's authorization header. */
object ApiHeaders {
    @JvmStatic
    fun queryHeaders(token: String?): Map<String, String> = ApiAccess.jsonHeaders(token)

    @JvmStatic
    fun multipartHeaders(token: String?): Map<String, String> = ApiAccess.jsonHeaders(token)
}
