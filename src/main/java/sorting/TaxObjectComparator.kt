/*
 * Compares two tax objects by namaObjekPajak alone, using compareValues, which sorts a null name
 * before any other.
 */
package sorting

import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import java.util.Comparator

/**
 * Orders the NOPD picker's tax objects. The report's list (the only caller, with 3) is ordered by
 * the object's name, so an object is found where its name puts it.
 */
class TaxObjectComparator(private val order: Int) : Comparator<TaxObjectDomainDao> {
    override fun compare(first: TaxObjectDomainDao, second: TaxObjectDomainDao): Int =
        compareValues(first.namaObjekPajak, second.namaObjekPajak)
}
