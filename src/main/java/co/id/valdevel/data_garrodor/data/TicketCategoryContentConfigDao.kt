/*
 * Holds one nullable Label and Value string pair; @Keep keeps the class through code shrinking.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class TicketCategoryContentConfigDao(
    var Label: String? = null,
    var Value: String? = null,
)
