/*
 * Gives a Loading state for the report list that carries the no-internet message.
 */
package tax.smartgov.repository

import app.config2.ErrorMessages
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import result.Loading

class GetSolmeDorReportsResult {
    operator fun invoke() = Loading<List<SolmeDorReportDomainDao>>(ErrorMessages.getNoInternetMessage())
}
