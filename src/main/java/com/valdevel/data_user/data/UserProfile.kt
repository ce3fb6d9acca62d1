/*
 * Holds a profile entry whose rawValue string sits beside an untyped actualValue; valueType is the
 * only mutable field.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class UserProfile(
    val id: Int = 0,
    val name: String? = "",
    val description: String? = "",
    val rawValue: String? = "",
    val actualValue: Any? = null,
    var valueType: String? = ""
)
