/*
 * Keeps instance factories in a concurrent map keyed by string, plus a plain hash set of factories
 * to build eagerly. createEagerInstances runs each factory in that set once against the root scope
 * and then empties the set.
 */
package di.registry

import di.core.KoinApplication
import di.instance.InstanceContext
import di.instance.InstanceFactory
import di.logger.Level
import java.util.concurrent.ConcurrentHashMap

/**
 * Instance Registry
 */
internal class InstanceRegistry(internal  val koin: KoinApplication) {

    internal  val instances : MutableMap<String,InstanceFactory<*>> = ConcurrentHashMap()
    internal  val eagerInstances : MutableSet<InstanceFactory<*>> = hashSetOf()

    /**
     * Create Eager instances from definitions
     */
    internal  fun createEagerInstances() {
        if (eagerInstances.isNotEmpty()) {
            if (koin.logger.isAt(Level.DEBUG)) {
                koin.logger.info("Creating eager instances ...")
            }
            // All eager factories share this one InstanceContext on the root scope.
            val scope = InstanceContext(koin, koin.registry.rootScope)
            eagerInstances.forEach { factory ->
                factory.create(scope);
            }
        }
        // The set is cleared even when it was already empty, so a repeated call creates nothing
        // again.
        eagerInstances.clear()

    }

}
