/*
 * Holds one record as a mutable data class: an Int id, nullable strings, nullable BigDecimal
 * amounts, a Long jatuhTempo and two Int codes. Every property has a default, so an empty instance
 * can be built and filled in later.
 */
package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class TagihanPbbDao (
    var kabupatenKotaId: Int = 0,
    var identitasObjekPajak: String? = null,
    var nomorTagihan: String?=null,
    var tahunPajak: String?=null,
    var alamatObjekPajak : String?=null,
    var nomorIdentitasWajibPajak: String?=null,
    var namaWajibPajak: String?=null,
    var alamatWajibPajak: String?=null,
    var luasTanah: BigDecimal?=null,
    var luasBangunan: BigDecimal?=null,
    var njopM2Tanah: BigDecimal?=null,
    var njopM2Bangunan: BigDecimal?=null,
    var njopTanah: BigDecimal?=null,
    var njopBangunan: BigDecimal?=null,
    var njoptkp: BigDecimal?=null,
    var njkp: BigDecimal?=null,
    var tarifTagihan: BigDecimal?=null,
    var pbbTerhutang: BigDecimal?=null,
    var pengurangan: BigDecimal?=null,
    var pokok: BigDecimal?=null,
    var denda: BigDecimal?=null,
    var jatuhTempo: Long=0,
    var tipeIdentitasWajibPajak: Int = 0,
    var statusTagihan: Int = 0
)
