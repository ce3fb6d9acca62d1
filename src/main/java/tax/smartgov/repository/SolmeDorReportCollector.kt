/*
 * Appends every report value to output in the sorted map's key order. Output is not cleared first,
 * so repeated calls append duplicates.
 */
package tax.smartgov.repository

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import java.util.ArrayList
import java.util.SortedMap

internal class SolmeDorReportCollector(
    private val reports: SortedMap<String, SolmeDorReportDomainDao>,
    private val output: ArrayList<SolmeDorReportDomainDao>,
) {
    fun collect() {
        for (map in reports) {
            output.add(map.value)
        }
    }
}
