/*
 * Mutable record of four nullable strings plus an Int status that defaults to zero.
 */
package com.valdevel.data_utils.data

import androidx.annotation.Keep

@Keep
data class OperationHourDao(
    var hari: String? = null,
    var jamBuka: String? = null,
    var jamTutup: String? = null,
    var zonaWaktu: String? = null,
    var status: Int = 0
)
