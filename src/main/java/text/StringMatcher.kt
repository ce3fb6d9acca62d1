/*
 * Null-tolerant string checks that take the case rule as an argument and can be called from Java
 * as static methods.
 */
package text

/** String comparisons with the case rule passed in, as the callers write them. */
object StringMatcher {
    /**
     * A null text gives false instead of throwing.
     */
    @JvmStatic
    fun contains(text: String?, needle: String, ignoreCase: Boolean): Boolean =
        text?.contains(needle, ignoreCase) ?: false

    /** Equality, e.g. ("a", "A", true) is true. */
    @JvmStatic
    fun matches(text: String?, other: String?, ignoreCase: Boolean): Boolean =
        text.equals(other, ignoreCase)

    /**
     * Every occurrence of oldValue is replaced, not just the first.
     */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)
}
