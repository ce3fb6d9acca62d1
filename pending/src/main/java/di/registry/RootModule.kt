/*
 * Creates the root Scope, qualified by the "_" string key, and at construction registers it in a
 * qualifier set and in a concurrent map of scopes keyed by scope id.
 */
package di.registry

import di.core.KoinApplication
import di.scope.Scope
import keys.StringKey
import keys.ValueHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * Koin Registry with Root module ( <_> )
 */
internal  class RootModule(val app: KoinApplication) {

    companion object {
        internal  val defaultQualifier = StringKey("_")
    }

    private val qualifiers = HashSet<ValueHolder>()
    internal val scopeMap = ConcurrentHashMap<String, Scope>()

    /**
     * Rootscope
     */
    internal val rootScope : Scope = Scope(defaultQualifier,"_",true,app)

    init {
        // Init root scope
        qualifiers.add(rootScope.qualifier)
        // This init block must stay below rootScope's declaration, because initializers run in
        // source order, and rootScope would not be set yet above it.
        scopeMap[rootScope.id] = rootScope
    }

}
