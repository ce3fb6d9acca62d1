/*
 * Pairs pegawaiId with jabatanId, opdId and DivisiOpdKabupatenKotaId, each beside an optional
 * nested object, plus suratKeputusanId and an integer tipe.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class GalteTecDao(
    var pegawaiId: Int = 0,
    var suratKeputusanId: Int = 0,
    var jabatanId: Int = 0,
    var jabatans: OfficerPositionDao? = null,
    var opdId: Int = 0,
    var opds: DinasDao? = null,
    var DivisiOpdKabupatenKotaId: Int = 0,
    var divisis: DivisiDao? = null,
    var tipe: Int = 0
)
