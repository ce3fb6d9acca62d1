/*
 * Carries one attachment record and flattens it into an Android Parcel so it can pass between
 * components. The secondary constructor reads the fields back in the same order that writeToParcel
 * writes them. CREATOR lets the framework rebuild instances through that constructor.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TaxAttachmentDomainDao(
    var kabupatenKotaId: Int = 0,
    var kodeJenisPelayanan: String? = null,
    var kodeJenisLampiran: String? = null,
    var namaJenisLampiran: String? = null,
    var nama: String? = null,
    var templateFileName: String? = null,
    var status: Int = 0,
    var jenisPajak: Int = 0,
    var filePath: String? = null,
    var sendStatus: Int = 0,
    var serverFileName: String? = null,
): Parcelable {
    /**
     * The read order must mirror writeToParcel exactly, because a Parcel stores no field names and
     * any mismatch puts values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * Nullable strings are written as they are, since Parcel.writeString accepts null and
     * readString gives null back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(kabupatenKotaId)
        parcel.writeString(kodeJenisPelayanan)
        parcel.writeString(kodeJenisLampiran)
        parcel.writeString(namaJenisLampiran)
        parcel.writeString(nama)
        parcel.writeString(templateFileName)
        parcel.writeInt(status)
        parcel.writeInt(jenisPajak)
        parcel.writeString(filePath)
        parcel.writeInt(sendStatus)
        parcel.writeString(serverFileName)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxAttachmentDomainDao> {
        override fun createFromParcel(parcel: Parcel): TaxAttachmentDomainDao {
            return TaxAttachmentDomainDao(parcel)
        }

        override fun newArray(size: Int): Array<TaxAttachmentDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
