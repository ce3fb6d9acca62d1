package bi

/** Kotlin's CoroutineContext under an obfuscated name. */
typealias f_2 = kotlin.coroutines.CoroutineContext
