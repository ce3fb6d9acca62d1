/*
 * Holds a user account with roles, profiles, state flags and an optional linked officer record;
 * every field has a default, so no arguments are needed.
 */
package com.valdevel.domain_user.data

import androidx.annotation.Keep

@Keep
data class UserDomainDao(
    var id : Int? = 0,
    var userName : String? = null,
    var email : String? = null,
    var fullName : String? = null,
    var roles : List<UserRoleDomainDao>? = null,
    var profiles : List<UserProfileDomainDao>? = null,
    var isActive : Boolean? = null,
    var isLockedOut : Boolean? = null,
    var isDeleted : Boolean? = null,
    var officerDomainDao: OfficerDomainDao? = null
)
