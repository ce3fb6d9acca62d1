/*
 * Mutable record of a status, surat_id and url, all nullable strings.
 */
package co.id.valdevel.domain_garrodor_pemda.data

import androidx.annotation.Keep

@Keep
data class BogorTndDomainDao(
    var status: String? = null,
    var surat_id: String? = null,
    var url: String? = null,
)
