/*
 * Holds a token response: a nullable access token, a Long expiry and a token type, each defaulting
 * to null.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class LoginDao(
    var accessToken: String? = null,
    var expiresIn: Long? = null,
    var tokenType: String? = null)
