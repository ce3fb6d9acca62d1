/*
 * Describes one decision type as a data class that Android can pass through a Parcel. The
 * secondary constructor and writeToParcel must agree on the order of the fields.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep()
data class JenisKeputusanDomainDao(
    var kabupatenKotaId: Int = 0,
    var kodeJenisKeputusan: String? = null,
    var namaJenisKeputusan: String? = null,
    var jenisPajak: Int = 0,
    var status: Int = 0,
) : Parcelable {
    /**
     * Reads an int, two strings and two ints in the order writeToParcel writes them. Changing one
     * side without the other shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(kabupatenKotaId)
        parcel.writeString(kodeJenisKeputusan)
        parcel.writeString(namaJenisKeputusan)
        parcel.writeInt(jenisPajak)
        parcel.writeInt(status)
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JenisKeputusanDomainDao> {
    override fun createFromParcel(parcel: Parcel): JenisKeputusanDomainDao {
        return JenisKeputusanDomainDao(parcel)
    }

    override fun newArray(size: Int): Array<JenisKeputusanDomainDao?> {
        return arrayOfNulls(size)
    }
}
}
