/*
 * Plain officer record of three integer ids and two Long bounds fields, every field defaulting to
 * zero.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class GarrodorOfficerDao(
    var Id: Int = 0,
    var OpdId: Int = 0,
    var PegawaiId: Int = 0,
    var TanggalAwalBerlaku: Long = 0,
    var TanggalAkhirBerlaku: Long = 0
)
