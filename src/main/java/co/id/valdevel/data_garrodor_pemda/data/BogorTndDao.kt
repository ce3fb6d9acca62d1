/*
 * Mutable holder for status, surat_id and url, all nullable, defaulting null.
 */
package co.id.valdevel.data_garrodor_pemda.data

import androidx.annotation.Keep

@Keep
data class BogorTndDao(
    var status: String? = null,
    var surat_id: String? = null,
    var url: String? = null
)
