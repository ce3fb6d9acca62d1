/*
 * Implements the invoice QRIS source by passing both arguments straight to the inquiry repository
 * and returning its Result as is.
 */
package app.invoice

import result.Result
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import repository.InquiryRepository

class InvoiceQrisSourceImpl(
    val delegate: InquiryRepository,
) : InvoiceQrisSource {
    override suspend fun fetchInvoiceQris(
        moduleId: Int,
        dao: InquiryDomainDao,
    ): Result<NorvoLorInvoiceQrisDomainDao> = delegate.fetchInvoiceQris(moduleId, dao)
}
