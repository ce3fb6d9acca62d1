/*
 * Holds one optional SnapstrukSumDao under trx, which defaults to null.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class SnapstrukOCRDao(
    var trx: SnapstrukSumDao? = null
)
