/*
 * Declares a suspending source that fetches a QRIS invoice for a module and an inquiry, wrapped in
 * a Result.
 */
package app.invoice

import result.Result
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

interface InvoiceQrisSource {
    suspend fun fetchInvoiceQris(
        moduleId: Int,
        dao: InquiryDomainDao,
    ): Result<NorvoLorInvoiceQrisDomainDao>
}
