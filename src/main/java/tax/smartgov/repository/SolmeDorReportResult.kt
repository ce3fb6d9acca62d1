/*
 * Wraps the given report list in a Success result. There is no failure path, even for an empty
 * list.
 */
package tax.smartgov.repository

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import java.util.ArrayList
import result.Result

internal class SolmeDorReportResult(
    private val items: ArrayList<SolmeDorReportDomainDao>,
) {
    fun result(): Result.Success<ArrayList<SolmeDorReportDomainDao>> {
        return Result.Success(items)
    }
}
