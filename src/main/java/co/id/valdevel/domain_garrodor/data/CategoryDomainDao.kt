/*
 * Holds a category record that Gson fills from capitalised JSON keys through SerializedName, and
 * that can pass between Android components as a Parcelable. Writing and reading use one fixed
 * field order: writeToParcel emits twenty values and the Parcel constructor reads them back by
 * position, so the two lists must change together.
 */
package co.id.valdevel.domain_garrodor.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryDomainDao(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("DinasId") var dinasId: Int = 0,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Initial") var initial: String? = null,
    @SerializedName("OpdName") var opdName: String? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("Estimation") var estimation: Int = 0,
    @SerializedName("Type") var type: Int = 0,
    @SerializedName("Code") var code: String? = null,
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("CreatedBy") var createdBy: String? = null,
    @SerializedName("CreatedAt") var createdAt: Long = 0,
    @SerializedName("UpdatedBy") var updatedBy: String? = null,
    @SerializedName("UpdatedAt") var updatedAt: Long = 0,
    @SerializedName("JamOperasional") var jamOperasional: String? = null,
    @SerializedName("JenisPendaftaranLayanan") var jenisPendaftaranLayanan: Int = 0,
    @SerializedName("TipeLayanan") var tipeLayanan: Int = 0,
    @SerializedName("Ikon") var ikon: String? = null,
    @SerializedName("Value") var value: String? = null,
    @SerializedName("OpdParendId") var opdParendId: Int = 0,
) : Parcelable {
    /**
     * Reads in declaration order to match writeToParcel; a single read out of step assigns every
     * later field the wrong value or type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * The flags argument is not used; null strings are written as null and read back as null,
     * while Int and Long fields are written raw, so their 0 defaults round-trip as 0.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(id)
        parcel.writeInt(dinasId)
        parcel.writeString(name)
        parcel.writeString(initial)
        parcel.writeString(opdName)
        parcel.writeString(description)
        parcel.writeInt(estimation)
        parcel.writeInt(type)
        parcel.writeString(code)
        parcel.writeInt(status)
        parcel.writeString(createdBy)
        parcel.writeLong(createdAt)
        parcel.writeString(updatedBy)
        parcel.writeLong(updatedAt)
        parcel.writeString(jamOperasional)
        parcel.writeInt(jenisPendaftaranLayanan)
        parcel.writeInt(tipeLayanan)
        parcel.writeString(ikon)
        parcel.writeString(value)
        parcel.writeInt(opdParendId)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unparcelling; createFromParcel
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CategoryDomainDao> {
        override fun createFromParcel(parcel: Parcel): CategoryDomainDao {
            return CategoryDomainDao(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CategoryDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
