package tax.smartgov.repository

import app.network.RequestHolder
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao

/**
 * A concrete subclass keeps SolmeDorReportDomainDao in its superclass signature, readable by
 * reflection.
 */
class SolmeDorReportTypeToken : RequestHolder<SolmeDorReportDomainDao>()
