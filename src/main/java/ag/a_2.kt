package ag

/** Gson's TypeToken under an obfuscated name; callers subclass it to keep a generic type. */
typealias a_2<T> = com.google.gson.reflect.TypeToken<T>
