/*
 * Parcelable record of codes, names and a nested kelurahan list, so an instance can be written to
 * an Android Parcel and rebuilt from one.
 */
package com.valdevel.domain_utils.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class KecamatanDomainDao(
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kode: String? = null,
    var nama: String? = null,
    var namaAdministrasi: String? = null,
    var kelurahan: List<KelurahanDomainDao>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<KecamatanDomainDao> {
        override fun createFromParcel(parcel: Parcel): KecamatanDomainDao {
            return KecamatanDomainDao(parcel)
        }

        override fun newArray(size: Int): Array<KecamatanDomainDao?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the six fields in exactly the order writeToParcel writes them. Changing the order, or
     * adding a field on only one side, shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(KelurahanDomainDao.CREATOR)
    )

    /**
     * Zero reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kodeProvinsi)
        parcel.writeString(kodeKabupatenKota)
        parcel.writeString(kode)
        parcel.writeString(nama)
        parcel.writeString(namaAdministrasi)
        parcel.writeTypedList(kelurahan)
    }
}
