/*
 * Mutable record for a kabupaten linked to a provinsi id, optionally holding its kecamatan list.
 * Every property defaults to zero or null.
 */
package com.valdevel.domain_utils.data

import androidx.annotation.Keep

@Keep
data class KabupatenDomainDao(
    var id: Int = 0,
    var provinsiId: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
    var status: Int = 0,
    var type: Int = 0,
    var kecamatan: List<KecamatanDomainDao>? = null
)
