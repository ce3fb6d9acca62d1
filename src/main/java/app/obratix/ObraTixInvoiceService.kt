/*
 * Declares one suspending lookup of an ObraTix QRIS invoice for an inquiry and page, wrapped in a
 * Result.
 */
package app.obratix

import com.valdevel.domain_obratix.data.ObraTixInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import result.Result

interface ObraTixInvoiceService {

    suspend fun findObraTixInvoiceQris(page: Int, inquiry: InquiryDomainDao): Result<ObraTixInvoiceQrisDomainDao>
}
