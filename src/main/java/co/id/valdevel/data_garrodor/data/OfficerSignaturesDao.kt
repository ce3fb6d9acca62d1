/*
 * Carries a named signature entry with an integer status and a Long timestamp.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class OfficerSignaturesDao(
    var Id: Int = 0,
    var Name: String? = null,
    var Status: Int = 0,
    var DateTime: Long = 0,
)
