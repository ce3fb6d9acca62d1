/*
 * Implements InvoiceQrisGateway by passing each call unchanged to an InvoiceQrisService and
 * returning its Result as is, with no caching or mapping.
 */
package app.qris

import app.invoice2.InvoiceQrisService
import com.valdevel.domain_selravia.data.InvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import result.Result

class InvoiceQrisGatewayImpl(private val delegate: InvoiceQrisService) : InvoiceQrisGateway {
    override suspend fun fetchInvoiceQris(invoiceId: Int, selraViaDomainDao: InquiryDomainDao): Result<InvoiceQrisDomainDao> {
        return delegate.fetchInvoiceQris(invoiceId, selraViaDomainDao)
    }
}
