package d0

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/**
 * AndroidX ContextCompat under an obfuscated name. Some Kotlin callers pass the nullable
 * ValdevelApp.getApplicationInstance(); a null context fails as it would inside ContextCompat.
 */
object a_2 {
    /** ContextCompat.checkSelfPermission. */
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    /**
     * ContextCompat.getColorStateList. Callers keep the result in non-null values, as Kotlin lets
     * them with the Java method; a missing colour fails here as it would there.
     */
    @JvmStatic
    fun b(context: Context?, id: Int): ColorStateList = ContextCompat.getColorStateList(context!!, id)!!

    object d_2 {
        /** ContextCompat.getColor. */
        @JvmStatic
        fun a(context: Context?, id: Int): Int = ContextCompat.getColor(context!!, id)
    }
}
