package qi

/** Kotlin's kotlin.text functions of StringsKt under an obfuscated name. */
object u_2 {
    /** CharSequence.contains. */
    @JvmStatic
    fun i(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    /**
     * CharSequence.lastIndexOf(char)'s default-argument form: bit 2 of mask means the default
     * startIndex (the last index); callers pass 6, a search from the end.
     */
    @JvmStatic
    fun r(text: CharSequence, char: Char, startIndex: Int, mask: Int): Int {
        val from = if ((mask and 2) != 0) text.length - 1 else startIndex
        return text.lastIndexOf(char, from, ignoreCase = false)
    }

    /** The limit check that split runs before splitting. */
    @JvmStatic
    fun w(limit: Int) {
        require(limit >= 0) { "Limit must be non-negative, but was $limit" }
    }
}
