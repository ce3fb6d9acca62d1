package tax.smartgov.repository

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import reflection.RequestHolder

/**
 * RequestHolder with its type argument fixed to List<SolmeDorReportDomainDao>, the type the fetcher
 * casts success data to.
 */
internal class SolmeDorReportListType : RequestHolder<List<SolmeDorReportDomainDao>>()
