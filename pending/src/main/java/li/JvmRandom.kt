/*
 * Supplies PlatformRandom with a java.util.Random taken from RandomHolder on every access.
 */
package li

import java.util.Random

internal class JvmRandom : PlatformRandom() {
    private val holder = RandomHolder()

    override val impl: Random get() = holder.get()
}
