/*
 * Invocable that is also a Kotlin function, with flags for the external, operator, inline and
 * infix modifiers.
 */
package reflection

public interface Routine<out R> : Invocable<R>, Function<R> {
    public val isExternal: Boolean

    public val isOperator: Boolean

    public val isInline: Boolean

    public val isInfix: Boolean

    public override val isSuspend: Boolean
}
