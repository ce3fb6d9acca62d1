/*
 * Holds nine optional address-code and name strings for one kelurahan and lets Android pass them
 * between components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor reads them back in that same order.
 */
package com.valdevel.domain_utils.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Kelurahan domain
 */
@Keep
data class KelurahanDomainDao(
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kodeKecamatan: String? = null,
    var kode: String? = null,
    var nama: String? = null,
    var nomor: String? = null,
    var kodePos: String? = null,
    var namaAdministrasi: String? = null,
    var kodeSektor: String? = null
): Parcelable {
    /**
     * Reads are positional, so this order must match writeToParcel exactly; swapping kode and nama
     * here would put the name into kode.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Null fields are written as null strings and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kodeProvinsi)
        parcel.writeString(kodeKabupatenKota)
        parcel.writeString(kodeKecamatan)
        parcel.writeString(kode)
        parcel.writeString(nama)
        parcel.writeString(nomor)
        parcel.writeString(kodePos)
        parcel.writeString(namaAdministrasi)
        parcel.writeString(kodeSektor)
    }

    /**
     * Returning 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through its CREATOR name when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<KelurahanDomainDao> {
        override fun createFromParcel(parcel: Parcel): KelurahanDomainDao {
            return KelurahanDomainDao(parcel)
        }

        override fun newArray(size: Int): Array<KelurahanDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
