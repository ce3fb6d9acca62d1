/*
 * Implements TaxInquiryApi by passing each call's arguments, unchanged and in order, to an
 * InvoiceService and returning that service's Result as is; it keeps no state.
 */
package app.repository

import result.Result
import app.aldevik.InvoiceService
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao

class TaxInquiryApiDelegate(
    val delegate: InvoiceService
) : TaxInquiryApi {
    override suspend fun getInquiryList(
        requestId: Int,
        type: Int,
        npop: String
    ): Result<List<InquiryDomainDao>> = delegate.listInquiries(requestId, type, npop)

    override suspend fun fetchInvoice(
        requestId: Int,
        inquiry: InquiryDomainDao,
        type: Int
    ): Result<InvoiceDomainDao> = delegate.findInvoice(requestId, inquiry, type)

    /**
     * Maps to findInquiry; here type is a String, unlike the Int type of the other two calls.
     */
    override suspend fun fetchInquiry(
        requestId: Int,
        type: String,
        key: String
    ): Result<InquiryDomainDao> = delegate.findInquiry(requestId, type, key)
}
