/*
 * Carries one queue day's date text and an integer status that defaults to -1.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

@Keep
data class QueueDaysDomainDao(
    var fullDate: String? = null,
    var month: String? = null,
    var date: String? = null,
    var days: String? = null,
    var status: Int = -1
)
