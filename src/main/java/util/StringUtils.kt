package util

import ad.j_2

/**
 * Kotlin's string building under readable names: the contains checks are ad.j_2.n, concat and
 * toBuilder are StringBuilder appends.
 */
object StringUtils {
    @JvmStatic
    fun concatContains(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        j_2.n(prefix, value, other, ignoreCase)

    @JvmStatic
    fun concatMatches(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        j_2.n(prefix, value, other, ignoreCase)

    @JvmStatic
    fun containsIgnoreCase(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        j_2.n(prefix, value, other, ignoreCase)

    // Other names the callers (app.util.StringUtils) use for the same check.

    @JvmStatic
    fun contains(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        j_2.n(prefix, value, other, ignoreCase)

    @JvmStatic
    fun containsWithPrefix(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        j_2.n(prefix, value, other, ignoreCase)

    /** Appends both parts to the builder and returns its text. */
    @JvmStatic
    fun concat(builder: StringBuilder, first: Any?, second: Any?): String =
        builder.append(first).append(second).toString()

    /** A StringBuilder that starts with the text. */
    @JvmStatic
    fun toBuilder(text: String?): StringBuilder = StringBuilder().append(text)
}
