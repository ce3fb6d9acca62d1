/*
 * Plain mutable record of an id, name, links, description and integer status, all defaulted.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

@Keep
data class WebviewCommonDomainDao(
    var id: Int = 0,
    var name: String? = null,
    var url: String? = null,
    var imageUrl: String? = null,
    var description: String? = null,
    var status: Int = 0,
)
