package com.valdevel.domain_user.data

import androidx.annotation.Keep

@Keep
data class DinasDomainDao(
    var Id: Int = 0,
    var Code: String? = null,
    var Name: String? = null,
    var Description: String? = null,
)
