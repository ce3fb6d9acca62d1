/*
 * Fills the report map with a not-reported placeholder for each of the monthsBack months before
 * the current one, keyed by the padded year-and-month code.
 */
package tax.smartgov.repository

import billing.BillTypes
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import java.util.Calendar
import java.util.HashMap

internal class SolmeDorPeriodPrefill(
    private val monthsBack: Int,
    private val repository: CalmeLioRepositoryImpl,
    private val nopd: String,
    private val kabupatenKotaId: Int,
    private val reports: HashMap<String, SolmeDorReportDomainDao>,
) {
    fun prefill() {
        // Runs from -1 to -monthsBack, skipping the current month, so a monthsBack of zero or less
        // adds nothing. With monthsBack 3 in March, it covers February, January and the prior
        // December.
        for (index in -1 downTo monthsBack * -1) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, index)
            val taxPeriodsYear = calendar.get(Calendar.YEAR)
            val taxPeriodsMount = calendar.get(Calendar.MONTH) + 1
            val yearAndMount = repository.formatPaddedCode(taxPeriodsYear, taxPeriodsMount)
            val solmeDor = SolmeDorReportDomainDao()
            solmeDor.nopd = nopd
            solmeDor.periode = taxPeriodsMount
            solmeDor.tahun = taxPeriodsYear
            solmeDor.kabupatenKotaId = kabupatenKotaId
            solmeDor.status = BillTypes.NOT_REPORTED
            reports[yearAndMount] = solmeDor
        }
    }
}
