/*
 * Holds one service-type record (a region id, a code, a name, a tax type and a status) and lets it
 * pass between Android components as a Parcelable.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class JenisPelayananDomainDao(
    var kabupatenKotaId: Int = 0,

    var kodeJenisPelayanan: String? = null,

    var namaJenisPelayanan: String? = null,

    var jenisPajak: Int = 0,

    var status: Int = 0
) : Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them; if either side is
     * reordered, fields shift, so an int could be read where a string was written.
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
        parcel.writeString(kodeJenisPelayanan)
        parcel.writeString(namaJenisPelayanan)
        parcel.writeInt(jenisPajak)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it when rebuilding instances from a Parcel; newArray
     * returns an all-null array for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<JenisPelayananDomainDao> {
        override fun createFromParcel(parcel: Parcel): JenisPelayananDomainDao {
            return JenisPelayananDomainDao(parcel)
        }

        override fun newArray(size: Int): Array<JenisPelayananDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
