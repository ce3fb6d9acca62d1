package yh

/** Kotlin's collectionSizeOrDefault(10), the capacity that map and mapTo start a list with. */
object n_2 {
    @JvmStatic
    fun f(iterable: Iterable<*>): Int = if (iterable is Collection<*>) iterable.size else 10
}
