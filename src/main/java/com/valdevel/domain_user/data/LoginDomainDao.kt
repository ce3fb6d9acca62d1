/*
 * Holds an issued access token with its type and lifetime, each of which may be null.
 */
package com.valdevel.domain_user.data

import androidx.annotation.Keep

@Keep
data class LoginDomainDao(
    var accessToken: String? = null,
    var expiresIn: Long? = null,
    var tokenType: String? = null
) {

}
