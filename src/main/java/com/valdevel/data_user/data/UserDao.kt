/*
 * Describes a user account in which every field is nullable, holding UserRole and UserProfile
 * lists and three Boolean flags; only id defaults to 0 rather than null.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class UserDao(
    var id: Int? = 0,
    var userName: String? = null,
    var email: String? = null,
    var fullName: String? = null,
    var roles: List<UserRole>? = null,
    var profiles: List<UserProfile>? = null,
    var isActive: Boolean? = null,
    var isLockedOut: Boolean? = null,
    var isDeleted: Boolean? = null
)
