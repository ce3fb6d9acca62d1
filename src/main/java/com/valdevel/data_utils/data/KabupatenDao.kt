/*
 * Mutable record holding its own ids and text fields plus a nullable list of nested KecamatanDao
 * entries.
 */
package com.valdevel.data_utils.data

import androidx.annotation.Keep

@Keep
data class KabupatenDao(
    var id: Int = 0,
    var provinsiId: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
    var status: Int = 0,
    var type: Int = 0,
    var kecamatan: List<KecamatanDao>? = null
)
