package lifecycle.viewmodel

public abstract class CreationExtras {

    /** Interface for the creation extras key. */
    public interface CreationKey<T>

    /**
     * Returns null when no value is stored for the key.
     */
    public abstract operator fun <T : Any> get(key: CreationKey<T>): T?

    internal val entries: MutableMap<CreationKey<*>, Any?> = mutableMapOf()

    /** Implementation of [CreationExtras] that has no extras. */
    @Suppress("UNCHECKED_CAST")
    public object Empty : CreationExtras() {
        /**
         * Always null, whatever entries holds.
         */
        override operator fun <T : Any> get(key: CreationKey<T>): T? = null
    }
}
