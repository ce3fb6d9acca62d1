/*
 * Suspending lookup that turns a request id and an inquiry into a QRIS invoice wrapped in Result.
 */
package app.qris.api

import result.Result
import com.valdevel.domain_obratix.data.ObraTixInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

interface QrisInvoiceApi {
    suspend fun fetchQrisInvoice(
        requestId: Int,
        invoice: InquiryDomainDao
    ): Result<ObraTixInvoiceQrisDomainDao>
}
