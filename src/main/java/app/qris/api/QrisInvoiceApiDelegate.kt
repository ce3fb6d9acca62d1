package app.qris.api

import app.obratix.ObraTixInvoiceService
import result.Result
import com.valdevel.domain_obratix.data.ObraTixInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

/**
 * Forwards to ObraTixInvoiceService, passing requestId and invoice straight through and returning
 * its Result unchanged.
 */
class QrisInvoiceApiDelegate(
    val delegate: ObraTixInvoiceService
) : QrisInvoiceApi {
    override suspend fun fetchQrisInvoice(
        requestId: Int,
        invoice: InquiryDomainDao
    ): Result<ObraTixInvoiceQrisDomainDao> = delegate.findObraTixInvoiceQris(requestId, invoice)
}
