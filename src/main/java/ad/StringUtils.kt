/*
 * Both functions append value's string form to prefix, with null written as "null", and search the
 * result for other, so contains("id=", null, "NULL", true) is true.
 */
package ad

/** Kotlin's (prefix + value).contains(other, ignoreCase) under readable names. */
object StringUtils {
    @JvmStatic
    fun concatContains(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        (prefix + value).contains(other, ignoreCase)

    @JvmStatic
    fun contains(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        (prefix + value).contains(other, ignoreCase)
}
