/*
 * Holds InstanceRegistry objects in a thread-safe map keyed by string.
 */
package di.registry

import di.core.KoinApplication
import java.util.concurrent.ConcurrentHashMap

/**
 * Registered holder
 */
internal  class RegistryHolder(koin: KoinApplication) {

    private val _registries = ConcurrentHashMap<String, InstanceRegistry>()
}
