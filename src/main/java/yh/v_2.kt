package yh

/** Kotlin's kotlin.collections functions of CollectionsKt under an obfuscated name. */
object v_2 {
    /** Iterable.first. */
    @JvmStatic
    fun <T> i(iterable: Iterable<T>): T = iterable.first()

    /**
     * Iterable.joinToString's default-argument form; a null prefix, postfix or transform takes
     * the default ("", "", none), as the callers' mask says.
     */
    @JvmStatic
    fun <T> l(
        iterable: Iterable<T>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((T) -> CharSequence)?,
        mask: Int
    ): String = iterable.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)

    /** Iterable.toList: a copy in the same order. */
    @JvmStatic
    fun <T> p(iterable: Iterable<T>): List<T> = iterable.toList()

    /** Iterable.sortedWith, comparator first as the callers pass it. */
    @JvmStatic
    fun <T> q(comparator: Comparator<in T>, iterable: Iterable<T>): List<T> = iterable.sortedWith(comparator)

    /** Iterable.take. */
    @JvmStatic
    fun <T> r(iterable: Iterable<T>, n: Int): List<T> = iterable.take(n)
}
