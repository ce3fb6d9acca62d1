package yh

/** Kotlin's empty list (kotlin.collections.EmptyList) under an obfuscated name. */
object x_2 {
    @JvmField
    val e: List<Nothing> = emptyList()
}
