/*
 * Mutable record with id and type defaulting to zero and three nullable strings.
 */
package com.valdevel.data_utils.data

import androidx.annotation.Keep

@Keep
data class TaxTypeDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
    var type: Int = 0
)
