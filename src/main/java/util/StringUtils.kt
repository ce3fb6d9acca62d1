/*
 * Every contains-style method here runs the identical expression, so they differ only in name. The
 * ignoreCase argument alone chooses the case rule.
 */
package util

/**
 * Kotlin's string building under readable names: the contains checks test (prefix + value), concat and
 * toBuilder are StringBuilder appends.
 */
object StringUtils {
    /**
     * A null value is concatenated as the text "null", so ("id ", null, "null", false) gives true.
     */
    @JvmStatic
    fun concatContains(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        (prefix + value).contains(other, ignoreCase)

    /**
     * This tests containment, not equality: ("a", "bc", "b", false) is true.
     */
    @JvmStatic
    fun concatMatches(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        (prefix + value).contains(other, ignoreCase)

    /**
     * The case rule comes from the argument: ("A", "b", "ab", false) is false, and the same call
     * with true is true.
     */
    @JvmStatic
    fun containsIgnoreCase(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        (prefix + value).contains(other, ignoreCase)

    // Other names the callers (app.util.StringUtils) use for the same check.

    @JvmStatic
    fun contains(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        (prefix + value).contains(other, ignoreCase)

    /**
     * Runs the same expression as contains; for example, ("NOP ", 12, "P 1", false) is true.
     */
    @JvmStatic
    fun containsWithPrefix(prefix: String, value: Any?, other: String, ignoreCase: Boolean): Boolean =
        (prefix + value).contains(other, ignoreCase)

    /** Appends both parts to the builder and returns its text. */
    @JvmStatic
    fun concat(builder: StringBuilder, first: Any?, second: Any?): String =
        builder.append(first).append(second).toString()

    /** A StringBuilder that starts with the text. */
    @JvmStatic
    fun toBuilder(text: String?): StringBuilder = StringBuilder().append(text)
}
