package ad

/** The app's helper j_2.n under readable names. */
object StringUtils {
    @JvmStatic
    fun concatContains(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        j_2.n(prefix, value, other, ignoreCase)

    @JvmStatic
    fun contains(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        j_2.n(prefix, value, other, ignoreCase)
}
