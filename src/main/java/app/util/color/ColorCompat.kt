/*
 * Resolves colours and drawables through ContextCompat, falling back to the application context
 * when the caller has none. The property accessors hand out the same two objects every time.
 */
package app.util.color

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.valdevel.core.ValdevelApp

/**
 * Colours, colour lists and drawables by resource id. A null context reads from the application.
 * The resolvers are reached as properties (ColorCompat.ColorResolver.resolve(...)) so that the
 * aliases of this object in other packages reach them too.
 */
object ColorCompat {
    /**
     * The application fallback resolves against the app's theme, not an activity's, so colours
     * that refer to theme attributes can differ.
     */
    @JvmStatic
    fun getColorStateList(context: Context?, id: Int): ColorStateList? =
        ContextCompat.getColorStateList(context ?: ValdevelApp.applicationInstance, id)

    @JvmStatic
    fun resolveColorStateList(context: Context?, id: Int): ColorStateList? = getColorStateList(context, id)

    val ColorResolver: ColorById get() = ColorById
    val Resolver: ColorById get() = ColorById
    val ColorLookup: ColorById get() = ColorById
    val DrawableResolver: DrawableById get() = DrawableById
}

/** A colour by resource id. */
object ColorById {
    /**
     * Returns a packed ARGB colour int, not a resource id, so the two must not be mixed up.
     */
    @JvmStatic
    fun resolve(context: Context?, id: Int): Int = ContextCompat.getColor(context ?: ValdevelApp.applicationInstance, id)

    @JvmStatic
    fun getColor(context: Context?, id: Int): Int = resolve(context, id)
}

/** A drawable by resource id. */
object DrawableById {
    @JvmStatic
    fun resolve(context: Context?, id: Int): Drawable? = ContextCompat.getDrawable(context ?: ValdevelApp.applicationInstance, id)
}
