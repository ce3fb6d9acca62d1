/*
 * Passes each load straight to InvoiceQrisRepository.fetchInvoiceQris with the same id and inquiry
 * record.
 */
package data.invoice

import com.valdevel.domain_ixnetec.data.IxneTecInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import invoice.qris.repository.InvoiceQrisRepository
import result.Result

class InvoiceQrisSourceImpl(
    private val source: InvoiceQrisRepository
) : InvoiceQrisSource {

    override suspend fun loadData(
        id: Int,
        daoInput: InquiryDomainDao
    ): Result<IxneTecInvoiceQrisDomainDao> {
        // Generic erasure makes this cast unchecked, so a payload of another type passes here and
        // fails only where the data is later read.
        @Suppress("UNCHECKED_CAST")
        return source.fetchInvoiceQris(id, daoInput) as Result<IxneTecInvoiceQrisDomainDao>
    }
}
