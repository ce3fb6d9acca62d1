/*
 * Holds one user profile entry; every field is nullable and only valueType can be reassigned.
 */
package com.valdevel.domain_user.data

import androidx.annotation.Keep

@Keep
data class UserProfileDomainDao (
    val id: Int? = 0,
    val name: String? = "",
    val description: String? = "",
    val rawValue: String? = "",
    val actualValue: String? = "",
    var valueType: String? = ""
)
