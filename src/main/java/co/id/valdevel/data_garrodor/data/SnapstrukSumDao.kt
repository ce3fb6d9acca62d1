/*
 * Holds one nullable sum string; @Keep stops code shrinking from removing or renaming the class.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class SnapstrukSumDao(
    var sum: String? = null,
)
