package keys

/**
 * Defines key that could hold values of some type
 */
public interface ValueHolder {

    /**
     * Single value that could define key
     */
    public val value: String
}
