/*
 * Builds, only when invoked, a text naming the class and qualifier and stating it was not found.
 */
package di.scope

import di.ext.ClassNames
import keys.ValueHolder
import kotlin.reflect.KClass

internal class NotFoundMessage(
   private val clazz: KClass<*>,
   private val qualifier: ValueHolder?
) : () -> String {

   override fun invoke(): String {
      return "'${ClassNames.nameOf(clazz)}' - q:'$qualifier' not found"
   }
}
