/*
 * Property with two receiver arguments that can be invoked as a function and made accessible.
 */
package reflection

public interface MutablePropertyTwo<in D : Any, in E : Any, V> : Property<V>, (D, E) -> V {
    public fun makeAccessible()
}
