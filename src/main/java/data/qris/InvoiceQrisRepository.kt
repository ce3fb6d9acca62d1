/*
 * Declares the QRIS invoice fetch for a category and inquiry; the nullable Result lets an
 * implementation return no result at all.
 */
package data.qris

import result.Result

import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

interface InvoiceQrisRepository {
    suspend fun fetchQrisInvoice(
        categoryId: Int,
        dao: InquiryDomainDao?
    ): Result<BankRiaukepriInvoiceQrisDomainDao>?
}
