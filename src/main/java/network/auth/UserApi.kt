/*
 * Retrofit interface for the login and user calls; each call takes its target URL at call time
 * through @Url and returns Response, so HTTP error codes reach the caller instead of being thrown.
 */
package network.auth

import com.valdevel.data_user.networking.response.UserLoginResponse
import com.valdevel.data_user.networking.response.UserResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface UserApi {

    @POST
    suspend fun login(
        @Url login: String,
        @Body body: RequestBody,
    ): Response<UserLoginResponse>

    @PATCH
    suspend fun getUser(
        @Url user: String,
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody,
    ): Response<UserResponse>
}
