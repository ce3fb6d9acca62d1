/*
 * Holds one record of string, integer, long and BigDecimal fields and makes it a Parcelable so it
 * can be passed through an Android Parcel. The secondary constructor rebuilds an instance from a
 * Parcel, and writeToParcel flattens it, both in the same field order. The CREATOR companion
 * connects the two for the framework. All fields are mutable and default to null or zero, so a
 * record can be created empty and filled in later.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so reflection
 * and Parcelable lookup still find them.
 */
@Keep
data class TagihanPbbDomainDao(
    var id: String? = null,
    var kabupatenKotaId: Int = 0,
    var nomorTagihan: String? = null,
    var tahunPajak: String? = null,
    var alamatObjekPajak: String? = null,
    var identitasObjekPajak: String? = null,
    var nomorIdentitasWajibPajak: String? = null,
    var namaWajibPajak: String? = null,
    var alamatWajibPajak: String? = null,
    var luasTanah: java.math.BigDecimal? = null,
    var luasBangunan: java.math.BigDecimal? = null,
    var njopM2Tanah: java.math.BigDecimal? = null,
    var njopM2Bangunan: java.math.BigDecimal? = null,
    var njopTanah: java.math.BigDecimal? = null,
    var njopBangunan: java.math.BigDecimal? = null,
    var njoptkp: java.math.BigDecimal? = null,
    var njkp: java.math.BigDecimal? = null,
    var tarifTagihan: java.math.BigDecimal? = null,
    var pbbTerhutang: java.math.BigDecimal? = null,
    var pengurangan: java.math.BigDecimal? = null,
    var pokok: java.math.BigDecimal? = null,
    var denda: java.math.BigDecimal? = null,
    var tagihan: java.math.BigDecimal? = null,
    var jatuhTempo: Long = 0,
    var tipeIdentitasWajibPajak: Int = 0,
    var statusTagihan: Int = 0
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping or adding one field on
     * only one side shifts every value after it and can crash the casts. Each BigDecimal comes
     * back through readValue as Any? and is cast back, and a null that was written comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The nine strings go through writeString, which accepts null. The fourteen BigDecimals go
     * through writeValue, which writes a type tag with each value so null survives the trip. The
     * long and the two ints are written raw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(kabupatenKotaId)
        parcel.writeString(nomorTagihan)
        parcel.writeString(tahunPajak)
        parcel.writeString(alamatObjekPajak)
        parcel.writeString(identitasObjekPajak)
        parcel.writeString(nomorIdentitasWajibPajak)
        parcel.writeString(namaWajibPajak)
        parcel.writeString(alamatWajibPajak)
        parcel.writeValue(luasTanah)
        parcel.writeValue(luasBangunan)
        parcel.writeValue(njopM2Tanah)
        parcel.writeValue(njopM2Bangunan)
        parcel.writeValue(njopTanah)
        parcel.writeValue(njopBangunan)
        parcel.writeValue(njoptkp)
        parcel.writeValue(njkp)
        parcel.writeValue(tarifTagihan)
        parcel.writeValue(pbbTerhutang)
        parcel.writeValue(pengurangan)
        parcel.writeValue(pokok)
        parcel.writeValue(denda)
        parcel.writeValue(tagihan)
        parcel.writeLong(jatuhTempo)
        parcel.writeInt(tipeIdentitasWajibPajak)
        parcel.writeInt(statusTagihan)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android Parcelable mechanism looks this object up by the name CREATOR, so it must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<TagihanPbbDomainDao> {
        override fun createFromParcel(parcel: Parcel): TagihanPbbDomainDao {
            return TagihanPbbDomainDao(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill in.
         */
        override fun newArray(size: Int): Array<TagihanPbbDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
