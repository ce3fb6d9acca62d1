package qi

/** Kotlin's kotlin.text functions of StringsKt (JVM part) under an obfuscated name. */
object q_2 {
    /** String.equals(other, ignoreCase). */
    @JvmStatic
    fun c(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    /** CharSequence.isBlank. */
    @JvmStatic
    fun d(text: CharSequence): Boolean = text.isBlank()

    /** String.replace(oldValue, newValue, ignoreCase). */
    @JvmStatic
    fun f(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)

    /** String.startsWith(prefix, ignoreCase). */
    @JvmStatic
    fun h(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
