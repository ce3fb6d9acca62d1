/*
 * Declaration visibilities that an Invocable can report through its nullable visibility property.
 */
package reflection

public enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE,
}
