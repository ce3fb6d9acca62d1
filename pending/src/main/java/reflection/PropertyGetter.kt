/*
 * Property with no arguments whose value can be read through get() or by invoking it.
 */
package reflection

public interface PropertyGetter<out V> : Property<V>, () -> V {
    public fun makeAccessible()

    public fun get(): V
}
