package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * No-argument construction works; Name stays null until set.
 */
@Keep
data class PenanggungJawabDomainDao(
    var Id: Int = 0,
    var Name: String? = null,
)
