/*
 * Declares suspending lookups for inquiries and invoices, each wrapped in a Result; an inquiry
 * returned by the first two calls is the input findInvoice takes.
 */
package app.aldevik

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao
import result.Result

interface InvoiceService {

    suspend fun listInquiries(page: Int, size: Int, query: String): Result<List<InquiryDomainDao>>

    suspend fun findInquiry(taxObjectId: Int, number: String, year: String): Result<InquiryDomainDao>

    suspend fun findInvoice(id: Int, inquiry: InquiryDomainDao, page: Int): Result<InvoiceDomainDao>
}
