package com.google.android.play.core.assetpacks

import android.database.Cursor
import android.os.Parcel
import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.viewbinding.ViewBindings
import java.math.BigDecimal

/** The app's shared helpers, called from bindings, Room DAOs and parcelable models. */
object x0_2 {
    /** Finds a view of a binding's layout by id, or null. */
    @JvmStatic
    fun <T : View> r(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** Index of a named column of a Room query. */
    @JvmStatic
    fun t(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** Reads a BigDecimal that writeToParcel stored with writeValue. */
    @JvmStatic
    fun F(parcel: Parcel): BigDecimal? = parcel.readValue(BigDecimal::class.java.classLoader) as BigDecimal?
}
