/*
 * Holds one dashboard entry: a name paired with an integer count that defaults to zero.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class DashboardDao(
    var Name: String? = null,
    var Count: Int = 0
)
