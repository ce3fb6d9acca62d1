/*
 * Mutable record with integer ids and nullable text fields; only tipe lacks a default, so every
 * constructor call must supply it.
 */
package com.valdevel.data_user.data

import androidx.annotation.Keep

@Keep
data class DinasDao(
    var id: Int = 0,
    var suratKeputusanId: Int = 0,
    var kode: String?  = null,
    var nama: String?  = null,
    var kecamatanId: Int = 0,
    var kelurahanId: Int = 0,
    var description: String?  = null,
    var tipe: Int,

    )
