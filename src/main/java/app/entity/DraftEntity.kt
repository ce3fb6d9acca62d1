/*
 * Mutable draft record holding ids, a type, service fields, data text and an update time.
 */
package app.entity

data class DraftEntity(
    var id: Long = 0,
    var kabKotaId: Int = 0,
    var type: Int = 0,
    var serviceName: String? = null,
    var serviceId: Int = 0,
    var identity: String? = null,
    var data: String? = null,
    var updatedAt: Long = 0
)
