/*
 * Holds one officer record with its department, position and division fields plus a checked
 * selection flag, and flattens it into an Android Parcel. writeToParcel and the Parcel constructor
 * must use the same field order and types, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.valdevel.domain_user.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OfficerDomainDao(
    var pegawaiId: Int = 0,
    var name: String? = null,
    var email: String? = null,
    var dinas: String? = null,
    var dinasId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var description: String? = null,
    var nip: String? = null,
    var jabatan: String? = null,
    var jabatanId: Int = 0,
    var divisi: String? = null,
    var divisiId: Int = 0,
    var isTu: Boolean = false,
    var suratKeputusanId: Int = 0,

    var checked: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors; adding, removing or
     * reordering a field here without the same change there misaligns every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pegawaiId)
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(dinas)
        dest.writeInt(dinasId)
        dest.writeInt(kabupatenKotaId)
        dest.writeString(description)
        dest.writeString(nip)
        dest.writeString(jabatan)
        dest.writeInt(jabatanId)
        dest.writeString(divisi)
        dest.writeInt(divisiId)
        // Booleans are written as one byte, 1 for true and 0 for false.
        dest.writeByte((if (isTu) 1 else 0).toByte())
        dest.writeInt(suratKeputusanId)
        dest.writeByte((if (checked) 1 else 0).toByte())
    }

    class OfficerDomainParcelCreator : Parcelable.Creator<OfficerDomainDao?> {
        override fun createFromParcel(source: Parcel): OfficerDomainDao? {
            return OfficerDomainDao(source)
        }

        override fun newArray(size: Int): Array<OfficerDomainDao?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where Android looks for the creator
     * when unparceling.
     */
    companion object {
        @JvmField
        val CREATOR = OfficerDomainParcelCreator()
    }

    /**
     * Starts from the default values, then overwrites each field in write order, reading checked
     * last.
     */
    constructor(parcel: Parcel) : this() {
        pegawaiId = parcel.readInt()
        name = parcel.readString()
        email = parcel.readString()
        dinas = parcel.readString()
        dinasId = parcel.readInt()
        kabupatenKotaId = parcel.readInt()
        description = parcel.readString()
        nip = parcel.readString()
        jabatan = parcel.readString()
        jabatanId = parcel.readInt()
        divisi = parcel.readString()
        divisiId = parcel.readInt()
        isTu = parcel.readByte().toInt() != 0
        suratKeputusanId = parcel.readInt()
        checked = parcel.readByte().toInt() != 0
    }
}
