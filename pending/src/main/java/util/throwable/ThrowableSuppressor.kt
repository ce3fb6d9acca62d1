/*
 * Looks up Throwable's public addSuppressed(Throwable) method by reflection and calls it to attach
 * one throwable to another. When no such method is found, addSuppressed does nothing.
 * createStrategy returns a SystemThrowableStrategy, and both methods are open so subclasses can
 * replace them.
 */
package util.throwable

import java.lang.reflect.Method
import util.throwable.strategy.SystemThrowableStrategy
import li.ThrowableStrategy

open class ThrowableSuppressor {
    open fun createStrategy(): ThrowableStrategy {
        return SystemThrowableStrategy()
    }

    open fun addSuppressed(t1: Throwable, t2: Throwable) {
        // If the lookup returned null, the invoke is skipped. Otherwise t2 joins t1's suppressed
        // list, and any exception thrown by Method.invoke reaches the caller.
        AddSuppressedHolder.addSuppressedMethod?.invoke(t1, t2)
    }

    /**
     * The object's field is computed during the object's initialization, on first access, so the
     * reflective scan runs once rather than on every addSuppressed call.
     */
    object AddSuppressedHolder {
        @JvmField
        val addSuppressedMethod: Method? = implementsAddSuppressedMethod()

        private fun implementsAddSuppressedMethod(): Method? {
            val methods = Throwable::class.java.methods
            var found: Method? = null
            for (method in methods) {
                val methodSigType = method.parameterTypes
                // The name check plus exactly one Throwable parameter picks the single-argument
                // overload, and the first match ends the loop.
                if (method.name == "addSuppressed" && methodSigType.size == 1 && methodSigType[0] == Throwable::class.java) {
                    found = method
                    break
                }
            }
            // This lookup's result is not used
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
            return found
        }
    }
}
