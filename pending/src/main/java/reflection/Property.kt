/*
 * Invocable whose call result is the property value of type V.
 */
package reflection

public interface Property<out V> : Invocable<V>
