package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * With no arguments, PegawaiId and CreatedAt default to 0 and strings to null.
 */
@Keep
data class TicketHistoryDao(
    var PegawaiId: Int = 0,
    var Dinas: String? = null,
    var Jabatan: String? = null,
    var Name: String? = null,
    var CreatedAt: Long = 0
)
