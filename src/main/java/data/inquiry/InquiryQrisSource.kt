/*
 * Declares the source of a bill's QRIS invoice for an inquiry.
 */
package data.inquiry

import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import result.Result

/** The Bank Lampung QRIS invoice of an inquiry's bill in a region (BankLampungRepositoryImpl). */
interface InquiryQrisSource {
    /**
     * clientId chooses the region. The call suspends until the invoice, or the failure, is wrapped
     * in Result.
     */
    suspend fun fetchInquiry(clientId: Int, dao: InquiryDomainDao): Result<BankLampungInvoiceQrisDomainDao>
}
