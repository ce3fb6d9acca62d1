/*
 * Mutable record for one PBB service request detail; every field is a nullable string defaulting
 * to null except tahunPajak, an Int defaulting to 0.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

@Keep
data class PbbRequestServiceDetailDomainDao(
    var nomorPelayananKabupatenKota: String? = null,

    var kodeJenisPelayanan: String? = null,

    var namaJenisPelayanan: String? = null,

    var kodeProvinsi: String? = null,

    var kodeKabupatenKota: String? = null,

    var kodeKecamatan: String? = null,

    var kodeKelurahan: String? = null,

    var kodeBlok: String? = null,

    var nomorUrut: String? = null,

    var kodeJenisOp: String? = null,

    var tahunPajak: Int = 0
)
