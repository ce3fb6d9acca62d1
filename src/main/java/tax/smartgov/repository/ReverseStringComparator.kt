/*
 * Sorts strings in descending order, with nulls placed after every non-null string.
 */
package tax.smartgov.repository

class ReverseStringComparator<T> : Comparator<String> {

    override fun compare(x: String?, y: String?): Int {
        return compareValues(y, x)
    }
}
