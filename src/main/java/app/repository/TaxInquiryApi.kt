/*
 * Declares suspending inquiry calls, each wrapping its answer in Result: list the inquiries for a
 * type and npop, fetch one inquiry by type and key, or fetch an inquiry's invoice.
 */
package app.repository

import result.Result
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao

interface TaxInquiryApi {
    suspend fun getInquiryList(
        requestId: Int,
        type: Int,
        npop: String
    ): Result<List<InquiryDomainDao>>

    suspend fun fetchInvoice(
        requestId: Int,
        inquiry: InquiryDomainDao,
        type: Int
    ): Result<InvoiceDomainDao>

    suspend fun fetchInquiry(
        requestId: Int,
        type: String,
        key: String
    ): Result<InquiryDomainDao>
}
