/*
 * Closes a scope when invoked: marks it closed, drops its source, then disposes and clears its
 * disposables. For each scoped instance in the root registry, it passes this scope's entry to the
 * definition's onClose callback and removes that entry. Last, it removes the scope from the root
 * scope map. The closing message is shown only when the logger is at DEBUG.
 */
package di.scope

import di.instance.ScopedInstance
import di.logger.Level

internal class ScopeCloser(private val scope: Scope) : () -> Unit {

   override fun invoke() {
      scope.isClosed = true
      scope.source = null

      val koinApp = scope.koinApp
      val isDebug = koinApp.logger.isAt(Level.DEBUG)
      val id = scope.id

      if (isDebug) koinApp.logger.display("closing scope:'$id'", Level.INFO)
      scope.disposables.forEach { it.dispose() }
      scope.disposables.clear()

      val rootScope = koinApp.rootModule
      val list = rootScope.koin.registry.instances.values.filterIsInstance<ScopedInstance>()
      list.forEach { instance ->
         val onClose = instance.definition.callbacks.onClose
         val map = instance.instances

         onClose?.invoke(map[id])
         map.remove(id)
      }

      rootScope.scopeMap.remove(id)
   }
}
