/*
 * Contract for a callable declaration that reports its signature and modifier flags. It can be
 * called with positional arguments or with a map of arguments.
 */
package reflection

public interface Invocable<out R> : Annotatable {
    public val parameters: List<Any>

    public val returnType: TypeRef

    public val typeParameters: List<Any>

    /**
     * Nullable, so an implementation may report no visibility.
     */
    public val visibility: Visibility?

    public val isFinal: Boolean

    public val isOpen: Boolean

    public val isAbstract: Boolean

    public val isSuspend: Boolean

    public fun call(vararg args: Any?): R

    public fun callBy(args: Map<Any, Any?>): R
}
