/*
 * Holds one element's answer as a mutable data class. Android can pass it between components
 * because it writes its nine fields to a Parcel and reads them back through the CREATOR companion.
 */
package com.valdevel.domain_form_builder.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ElementResultDomainDao(
    var elementResultId: Int = 0,
    var elementId: Int = 0,
    var question: String? = null,
    var rawValue: String? = null,
    var value: String? = null,
    var presence: Int = 0,
    var type: Int = 0,
    var isGrup: Boolean = false,
    var nilai: String? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(elementResultId)
        parcel.writeInt(elementId)
        parcel.writeString(question)
        parcel.writeString(rawValue)
        parcel.writeString(value)
        parcel.writeInt(presence)
        parcel.writeInt(type)
        // The Boolean travels as a byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (isGrup) 1 else 0)
        parcel.writeString(nilai)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElementResultDomainDao> {
        override fun createFromParcel(parcel: Parcel): ElementResultDomainDao {
            return ElementResultDomainDao(parcel)
        }

        override fun newArray(size: Int): Array<ElementResultDomainDao?> {
            return arrayOfNulls(size)
        }
    }
}
