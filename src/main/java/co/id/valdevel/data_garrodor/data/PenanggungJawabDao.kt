/*
 * Pairs an integer Id with an optional Name, both mutable and defaulted.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class PenanggungJawabDao(
    var Id: Int = 0,
    var Name: String? = null,
)
