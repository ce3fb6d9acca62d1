/*
 * Holds one flat record of nullable strings, Int and Long codes and nullable BigDecimal amounts as
 * a mutable data class, and lets it travel through an Android Parcel. writeToParcel writes the
 * properties one after another in declaration order. CREATOR.createFromParcel hands the Parcel to
 * the secondary constructor, which reads them back in that same order. That position-by-position
 * match is the one rule the class depends on: adding, removing or reordering a property means
 * changing both lists together. Every constructor parameter has a default, so an empty instance
 * can be built and filled in later.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Keep stops code shrinking from removing or renaming the class, because the framework looks up
 * its CREATOR by name at runtime.
 */
@Keep
data class TagihanSolmeDorDomainDao(
    var id: String? = null,
    var kabupatenKotaId: Int = 0,
    var identitasObjekPajak: String? = null,
    var tahunPajak: String? = null,
    var periodePajak: Int = 0,
    var pelaporanKe: Int = 0,
    var tipeKetetapan: Int = 0,
    var nomorKetetapan: String? = null,
    var jenisPajak: Int = 0,
    var kodeJenisPajak: String? = null,
    var kodeJenisPajakUsaha: String? = null,
    var namaJenisPajak: String? = null,
    var namaJenisPajakUsaha: String? = null,
    var namaObjekPajak: String? = null,
    var alamatObjekPajak: String? = null,
    var nomorIdentitasWajibPajak: String? = null,
    var namaWajibPajak: String? = null,
    var alamatWajibPajak: String? = null,
    var nomorIdentitasPemilik: String? = null,
    var namaIdentitasPemilik: String? = null,
    var alamatIdentitasPemilik: String? = null,
    var tarifTagihan: BigDecimal? = null,
    var pokok: BigDecimal? = null,
    var denda: BigDecimal? = null,
    var tagihan: BigDecimal? = null,
    var jatuhTempo: Long = 0,
    var kodejenisPajakUsaha: String? = null,
    var tipeidentitasPemilik: Int = 0,
    var tipeIdentitasWajibPajak: Int = 0,
    var statusTagihan: Int = 0
) : Parcelable {
    /**
     * A Parcel carries no field names, so each read takes whatever value sits next in the stream.
     * If this order drifts from writeToParcel, every later value lands in the wrong property or
     * the read fails. A string written as null is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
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
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?,
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Int and Long values are written directly and cannot hold null, which matches the non-null
     * types and 0 defaults of those properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(kabupatenKotaId)
        parcel.writeString(identitasObjekPajak)
        parcel.writeString(tahunPajak)
        parcel.writeInt(periodePajak)
        parcel.writeInt(pelaporanKe)
        parcel.writeInt(tipeKetetapan)
        parcel.writeString(nomorKetetapan)
        parcel.writeInt(jenisPajak)
        parcel.writeString(kodeJenisPajak)
        parcel.writeString(kodeJenisPajakUsaha)
        parcel.writeString(namaJenisPajak)
        parcel.writeString(namaJenisPajakUsaha)
        parcel.writeString(namaObjekPajak)
        parcel.writeString(alamatObjekPajak)
        parcel.writeString(nomorIdentitasWajibPajak)
        parcel.writeString(namaWajibPajak)
        parcel.writeString(alamatWajibPajak)
        parcel.writeString(nomorIdentitasPemilik)
        parcel.writeString(namaIdentitasPemilik)
        parcel.writeString(alamatIdentitasPemilik)
        // writeValue stores a type tag before each amount. A null amount comes back as null, and a
        // non-null BigDecimal goes through its Serializable form and is rebuilt by readValue.
        parcel.writeValue(tarifTagihan)
        parcel.writeValue(pokok)
        parcel.writeValue(denda)
        parcel.writeValue(tagihan)
        parcel.writeLong(jatuhTempo)
        // This lowercase-j property is separate from kodeJenisPajakUsaha above, and each is
        // written and read at its own position.
        parcel.writeString(kodejenisPajakUsaha)
        parcel.writeInt(tipeidentitasPemilik)
        parcel.writeInt(tipeIdentitasWajibPajak)
        parcel.writeInt(statusTagihan)
    }

    /**
     * Zero says the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR compiles it to the static field that the Parcelable framework
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<TagihanSolmeDorDomainDao> {
        override fun createFromParcel(parcel: Parcel): TagihanSolmeDorDomainDao {
            return TagihanSolmeDorDomainDao(parcel)
        }

        /**
         * The array starts with every slot null, and the framework fills the slots as it unparcels
         * the elements.
         */
        override fun newArray(size: Int): Array<TagihanSolmeDorDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
