/*
 * Contract for fetching an invoice's QRIS data from its id and an inquiry record.
 */
package app.qris

import com.valdevel.domain_selravia.data.InvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import result.Result

interface InvoiceQrisGateway {
    suspend fun fetchInvoiceQris(invoiceId: Int, selraViaDomainDao: InquiryDomainDao): Result<InvoiceQrisDomainDao>
}
