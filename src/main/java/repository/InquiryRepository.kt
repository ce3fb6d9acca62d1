/*
 * Contract for a suspending fetch of a QRIS invoice for a kabupatenKotaId and inquiry body,
 * wrapped in a Result.
 */
package repository

import result.Result
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

interface InquiryRepository {
    suspend fun fetchInvoiceQris(
        kabupatenKotaId: Int,
        inquiryBody: InquiryDomainDao
    ): Result<NorvoLorInvoiceQrisDomainDao>
}
