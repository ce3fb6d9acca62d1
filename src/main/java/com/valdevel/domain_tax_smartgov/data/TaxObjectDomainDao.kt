/*
 * Holds one tax object record (identifiers, names and addresses of the object, taxpayer and owner,
 * two nested bill lists, status codes, a note and a rate) in a form Android can pass between
 * components through a Parcel. writeToParcel flattens every field in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence into the
 * primary constructor. Because values are matched only by position, both sides must be changed
 * together whenever a field is added, removed or reordered.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Tells code shrinking to keep this class and its members, so fields and the CREATOR are not
 * removed or renamed.
 */
@Keep
data class TaxObjectDomainDao (
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var identitasObjekPajak: String? = null,
    var kodeJenisPajak: String? = null,
    var namaJenisPajak: String? = null,
    var namaJenisPajakUsaha: String? = null,
    var namaObjekPajak: String? = null,
    var alamatObjekPajak: String? = null,
    var lokasiObjekPajak: String? = null,
    var nomorIdentitasWp: String? = null,
    var namaWajibPajak: String? = null,
    var alamatWp: String? = null,
    var tipeIdentitasPemilik: Int = 0,
    var nomorIdentitasPemilik: String? = null,
    var namaPemilik: String? = null,
    var alamatPemilik: String? = null,
    var tagihanPbb: List<TagihanPbbDomainDao>? = null,
    var tagihanSolmeDor: List<TagihanSolmeDorDomainDao>? = null,
    var kodejenisPajakUsaha: String? = null,
    var tipeIdentitasWajibPajak: Int = 0,
    var jenisPajak: Int = 0,
    var statusObjekPajak: Int = 0,
    var verificationStatus: Int = 0,
    var note: String? = null,
    var tarifPajak : Double = 0.0
) : Parcelable {

    /**
     * Each read fills the next primary-constructor parameter by position, so this list must mirror
     * writeToParcel exactly. Each nested list's companion is passed as its item creator, and a
     * list written as null comes back null rather than empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(TagihanPbbDomainDao),
        parcel.createTypedArrayList(TagihanSolmeDorDomainDao),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble()
    ) {
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(kabupatenKotaId)
        parcel.writeString(identitasObjekPajak)
        parcel.writeString(kodeJenisPajak)
        parcel.writeString(namaJenisPajak)
        parcel.writeString(namaJenisPajakUsaha)
        parcel.writeString(namaObjekPajak)
        parcel.writeString(alamatObjekPajak)
        parcel.writeString(lokasiObjekPajak)
        parcel.writeString(nomorIdentitasWp)
        parcel.writeString(namaWajibPajak)
        parcel.writeString(alamatWp)
        parcel.writeInt(tipeIdentitasPemilik)
        parcel.writeString(nomorIdentitasPemilik)
        parcel.writeString(namaPemilik)
        parcel.writeString(alamatPemilik)
        // Items are written through their own writeToParcel, and a null list is stored as a marker
        // that reads back as null.
        parcel.writeTypedList(tagihanPbb)
        parcel.writeTypedList(tagihanSolmeDor)
        parcel.writeString(kodejenisPajakUsaha)
        parcel.writeInt(tipeIdentitasWajibPajak)
        parcel.writeInt(jenisPajak)
        parcel.writeInt(statusObjekPajak)
        parcel.writeInt(verificationStatus)
        parcel.writeString(note)
        // Written last, so the constructor must read it last as a double.
        parcel.writeDouble(tarifPajak)
    }

    /**
     * Android looks up the static CREATOR field by that name, and naming the companion CREATOR
     * exposes it that way to Java.
     */
    companion object CREATOR : Parcelable.Creator<TaxObjectDomainDao> {
        override fun createFromParcel(parcel: Parcel): TaxObjectDomainDao {
            return TaxObjectDomainDao(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<TaxObjectDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
