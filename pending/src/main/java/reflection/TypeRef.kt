/*
 * Annotatable reference to a type, used as an Invocable's returnType.
 */
package reflection

public interface TypeRef : Annotatable
