package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class DashboardDomainDao(
    var Name: String? = null,
    var Count: Int = 0
)
