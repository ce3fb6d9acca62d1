/*
 * Contract for a type description that can test whether any value, null included, matches it.
 */
package reflection

public interface Classifier<T : Any> : Container, Annotatable {
    public fun matches(value: Any?): Boolean

    public override fun hashCode(): Int
}
