/*
 * Holds a role entry whose id defaults to 0 and whose name and description default to empty
 * strings.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class UserRole(
    var id: Int? = 0,
    var name: String? = "",
    var description: String? = ""
)
