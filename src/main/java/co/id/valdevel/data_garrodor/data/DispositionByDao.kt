/*
 * Mutable record of who a disposition is by: id, name, Dinas, Jabatan and category.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class DispositionByDao(
    var Id: Int = 0,
    var Dinas: String? = null,
    var Jabatan: String? = null,
    var Name: String? = null,
    var CategoryDisposition: String? = null
)
