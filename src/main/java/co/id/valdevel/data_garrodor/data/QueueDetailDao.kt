package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class QueueDetailDao(

    var id: Int = 0,

    /** idsession */
    var scheduleId: Int = 0,

    var kabupatenKotaId: Int = 0,

    /** id pemohon */
    var userId: Int = 0,

    /** Nama Pemohon */
    var nama: String? = null,

    /** Kategori ID formulir antrian */
    var ticketCategoryId: Int = 0,

    /** id tiket */
    var ticketId: Int = 0,

    /** Nomor Antrian */
    var noAntrian: Int = 0,

    var systemOrderNo: Int = 0,

    /** tanggal ketika booking */
    var tanggal: String? = null,

    /** jam mulai pelayanan */
    var jamMulai: String? = null,

    /** jam selesai pelayanan */
    var jamSelesai: String? = null,

    /** Status Booking */
    var status: Int = 0,

    var zonaWaktu: String? = null,

    var catatan: String? = null
)
