package co.id.valdevel.domain_garrodor.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CategoryDomainDao(
    var Id: Int = 0,
    var DinasId: Int = 0,
    var Name: String? = null,
    var Initial: String? = null,
    var OpdName: String? = null,
    var Description: String? = null,
    var Estimation: Int = 0,
    var Type: Int = 0,
    var Code: String? = null,
    var Status: Int = 0,
    var CreatedBy: String? = null,
    var CreatedAt: Long = 0,
    var UpdatedBy: String? = null,
    var UpdatedAt: Long = 0,
    var JamOperasional: String? = null,
    var JenisPendaftaranLayanan: Int = 0,
    var TipeLayanan: Int = 0,
    var Ikon: String? = null,
    var Value: String? = null,
    var OpdParendId: Int = 0,
) : Parcelable {
    /**
     * These reads must mirror writeToParcel field for field, in both type and order. Changing a
     * property on only one side shifts every later value. For example, an Int read where a String
     * was written corrupts all following fields.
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
     * The write order here defines the parcel layout that the constructor above reads back.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(Id)
        parcel.writeInt(DinasId)
        parcel.writeString(Name)
        parcel.writeString(Initial)
        parcel.writeString(OpdName)
        parcel.writeString(Description)
        parcel.writeInt(Estimation)
        parcel.writeInt(Type)
        parcel.writeString(Code)
        parcel.writeInt(Status)
        parcel.writeString(CreatedBy)
        parcel.writeLong(CreatedAt)
        parcel.writeString(UpdatedBy)
        parcel.writeLong(UpdatedAt)
        parcel.writeString(JamOperasional)
        parcel.writeInt(JenisPendaftaranLayanan)
        parcel.writeInt(TipeLayanan)
        parcel.writeString(Ikon)
        parcel.writeString(Value)
        parcel.writeInt(OpdParendId)
    }

    /**
     * The parcel carries no file descriptors, so this is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, so this name must not
     * change.
     */
    companion object CREATOR : Parcelable.Creator<CategoryDomainDao> {
        override fun createFromParcel(parcel: Parcel): CategoryDomainDao {
            return CategoryDomainDao(parcel)
        }

        override fun newArray(size: Int): Array<CategoryDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
