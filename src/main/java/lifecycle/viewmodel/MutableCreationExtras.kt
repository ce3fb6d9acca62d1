/*
 * Holds creation extras in the inherited entries map, copies them from another CreationExtras at
 * construction, and reads them back by key.
 */
package lifecycle.viewmodel

@Suppress("UNCHECKED_CAST")
 internal class MutableCreationExtras : CreationExtras {

    constructor(
        initialExtras: CreationExtras = CreationExtras.Empty
    ) : super() {
        // The entries are copied once here, so later changes to initialExtras do not appear in
        // this map.
        this.entries.putAll(initialExtras.entries)
    }


    /**
     * A missing key gives null, and because the cast to T is unchecked, a value of the wrong type
     * fails only where the caller uses it.
     */
    override fun <T : Any> get(key: CreationExtras.CreationKey<T>): T? = entries.get(key) as T?



}
