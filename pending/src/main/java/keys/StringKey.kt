/*
 * Key holding a plain string; equality, hash and toString all use value, so keys with equal
 * strings are interchangeable.
 */
package keys

public class StringKey(override val value: String) : ValueHolder {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringKey) return false

        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
