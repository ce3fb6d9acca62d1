package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class QueueSessionDao(

    var id: Int = 0,

    var kabupatenKotaId: Int = 0,

    /** id formulir antrian */
    var ticketCategoryId: Int = 0,

    /** jam mulai pelayanan */
    var jamMulai: String? = null,

    /** jam selesai pelayanan */
    var jamSelesai: String? = null,

    /** quota per sesi */
    var quota: Int = 0,

    var status: Int = 0,

    var statusAntrian: Int = 0,

    var zonaWaktu: String? = null
)
