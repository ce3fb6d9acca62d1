/*
 * Mutable area record whose fields all default to zero or null.
 */
package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

@Keep
data class AreaDao (
    var id: Int = 0,
    var provinsiId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var kecamatanId: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var type: Int = 0,
    var postalCode: String? = null,
    var status: Int = 0
)
