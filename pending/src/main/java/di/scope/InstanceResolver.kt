/*
 * Defers a lookup: when invoked, asks the held scope to resolve clazz with the qualifier and the
 * optional parameter factory, returning its result.
 */
package di.scope

import app.params.ParameterHolder
import keys.ValueHolder
import kotlin.reflect.KClass

internal class InstanceResolver(
   private val scope: Scope,
   private val qualifier: ValueHolder?,
   private val clazz: KClass<*>,
   private val factory: (() -> ParameterHolder)?
) : () -> Any? {

   override fun invoke(): Any? {
      return scope.resolveInstance(factory, clazz, qualifier)
   }
}
