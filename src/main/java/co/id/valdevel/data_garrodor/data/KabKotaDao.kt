/*
 * Plain record of an integer id with nullable code, name and description, defaulting to zero and
 * null.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class KabKotaDao(
    var Id: Int = 0,
    var Code: String? = null,
    var Name: String? = null,
    var Description: String? = null,
)
