/*
 * Packs key–value pairs into a new Bundle, choosing the typed put call for each value by its
 * runtime type and throwing IllegalArgumentException for any type no branch takes. The when is
 * tested top to bottom, so branch order decides which put is used: a String matches CharSequence
 * before Serializable, and every array is caught by an array branch before the Serializable
 * fallback.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
    // The pair count is only an initial capacity; a key given twice keeps the last value put for
    // it.
    val bundle = Bundle(pairs.size)

    for ((key, value) in pairs) {
        when (value) {
            null -> bundle.putString(key, null) // Any nullable type will suffice.

            // Scalars
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)

            // References
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)

            // Scalar arrays
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)

            // Reference arrays
            is Array<*> -> {
                // The array's declared component type, not its elements, picks the branch:
                // arrayOf<Any>("x") has component Object and throws below even though its only
                // element is a String.
                val componentType = value::class.java.componentType
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        bundle.putParcelableArray(key, value as Array<Parcelable?>)
                    }
                    // String is tested before CharSequence because String implements it, so
                    // Array<String> goes to putStringArray and Array<StringBuilder> to
                    // putCharSequenceArray.
                    String::class.java.isAssignableFrom(componentType) -> {
                        bundle.putStringArray(key, value as Array<String?>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence?>)
                    }
                    // Arrays of other serializable components, such as Array<Int> with component
                    // Integer, are stored whole as a single Serializable value.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        bundle.putSerializable(key, value as Serializable?)
                    }
                    else -> {
                        throw IllegalArgumentException("Illegal value array type" + " " +
                                "${componentType.canonicalName} for key \"$key\"")
                    }
                }
            }

            // Last resort. Also we must check this after Array<*> as all arrays are serializable.
            is Serializable -> bundle.putSerializable(key, value)

            is IBinder -> BinderBundle.putBinder(bundle, key, value)
            is Size -> SizeBundle.putSize(bundle, key, value)
            is SizeF -> SizeBundle.putSizeF(bundle, key, value)

            else -> throw IllegalArgumentException("Illegal value type " +
                    "${value::class.java.canonicalName} for key \"$key\"")
        }
    }

    return bundle
}
