package app.config

import com.google.android.material.internal.g_2
import keys.ValueHolder
import injection.InstanceFactory
import injection.Provider
import java.util.HashMap
import java.util.HashSet

class ProviderRegistry @JvmOverloads constructor(@JvmField val strictMode: Boolean = false) {

    @JvmField
    val factories = HashSet<InstanceFactory<*>>()

    /**
     * One provider per key; a later register call replaces the earlier one.
     */
    @JvmField
    val values = HashMap<String, Provider<*>>()

    @JvmField
    val interceptors = HashSet<ValueHolder>()

    fun register(key: String, value: Provider<*>, override: Boolean) {
        // A key that is already taken may only be replaced when override is set
        if (!override && values.containsKey(key)) {
            g_2.S(value, key)
        }
        // Runs whenever g_2.S returns, so the newest provider is stored.
        values.put(key, value)
    }
}
