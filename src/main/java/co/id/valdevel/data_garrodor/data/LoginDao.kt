/*
 * Holds an access token, its expiry value and token type, each nullable and null by default.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class LoginDao(
    var accessToken: String? = null,
    var expiresIn: Long? = null,
    var tokenType: String?= null
)
