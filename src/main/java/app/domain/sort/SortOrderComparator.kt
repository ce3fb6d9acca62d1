/*
 * Orders ElementDomainDao items by sortOrder via compareValues, which sorts null first; any other
 * element type throws ClassCastException.
 */
package app.domain.sort

import com.valdevel.domain_form_builder.data.ElementDomainDao
import java.util.Comparator

class SortOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(
            (o1 as ElementDomainDao).sortOrder,
            (o2 as ElementDomainDao).sortOrder)
}
