package xh

/** Kotlin's Lazy under an obfuscated name. */
typealias d_2<T> = kotlin.Lazy<T>
