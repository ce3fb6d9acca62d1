/*
 * Mutable favorite record pairing a url with kabkot and service names and ids, plus a count.
 */
package app.entity

data class FavoriteEntity(
    var id: Long = 0,
    var url: String? = null,
    var kabkotName: String? = null,
    var kabkotId: Int = 0,
    var serviceName: String? = null,
    var serviceId: Int = 0,
    var count: Int = 0
)
