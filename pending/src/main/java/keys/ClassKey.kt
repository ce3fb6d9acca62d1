/*
 * Wraps a class reference as a ValueHolder key; value, equality and hashing all use the derived
 * typeName.
 */
package keys

public class ClassKey(public val type: oi.c_2<*>) : ValueHolder {

    public val typeName: String = gk.a_2.a(type)

    override val value: String
        get() = typeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ClassKey::class != other::class) return false
        other as ClassKey

        // Only typeName counts, so two different type objects that yield the same name are equal.
        if (typeName != other.typeName) return false
        return true
    }

    override fun hashCode(): Int {
        return typeName.hashCode()
    }

    override fun toString(): String {
        return "q:'${typeName}\'"
    }
}
