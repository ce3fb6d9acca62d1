/*
 * Disposition category as an id, defaulting to zero, and a nullable name.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class DispositionCategoryDao(
    var Id: Int = 0,
    var Name: String? = null
)
