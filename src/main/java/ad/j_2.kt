package ad

/**
 * Kotlin's string template and contains in one call: (prefix + value).contains(other,
 * ignoreCase). A null value is written as "null".
 */
object j_2 {
    @JvmStatic
    fun n(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        (prefix + value).contains(other, ignoreCase)
}
