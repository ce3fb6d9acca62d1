/*
 * Property with one receiver argument that can be invoked as a function and made accessible.
 */
package reflection

public interface MutablePropertyOne<in T : Any, V> : Property<V>, (T) -> V {
    public fun makeAccessible()
}
