package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class PublicSearchTicketDao(

    /** nama formulir antrian (kategori) */
    var categoryName: String? = null,

    var ticketNumber: String? = null,

    /** Nama Pemohon */
    var pemohon: String? = null,

    /** Status dari tiket */
    var ticketStatus: Int = 0,

    var CreatedAt: Long = 0
)
