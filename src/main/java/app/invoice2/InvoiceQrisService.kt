/*
 * Declares a suspending contract that fetches a QRIS invoice for a payment code and an inquiry,
 * returning a Result.
 */
package app.invoice2

import result.Result
import com.valdevel.domain_selravia.data.InvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

interface InvoiceQrisService {
    suspend fun fetchInvoiceQris(kodePembayaran: Int, inquiry: InquiryDomainDao): Result<InvoiceQrisDomainDao>
}
