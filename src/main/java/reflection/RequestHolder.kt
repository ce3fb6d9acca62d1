package reflection

/** Gson's type token: a subclass keeps the full generic type that a response is read into. */
typealias RequestHolder<T> = com.google.gson.reflect.TypeToken<T>
