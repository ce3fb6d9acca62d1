/*
 * Carries one queue session as plain fields: integer ids, quota and two status codes, all zero by
 * default, plus nullable strings.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

@Keep
data class QueueSessionDomainDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var ticketCategoryId: Int = 0,
    var jamMulai: String? = null,
    var jamSelesai: String? = null,
    var quota: Int = 0,
    var status: Int = 0,
    var statusAntrian: Int = 0,
    var zonaWaktu: String? = null
)
