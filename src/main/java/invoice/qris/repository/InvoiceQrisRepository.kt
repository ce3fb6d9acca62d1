/*
 * Declares the suspend lookup of a QRIS invoice by invoice number and inquiry, whose success value
 * may be null.
 */
package invoice.qris.repository

import result.Result
import com.valdevel.domain_ixnetec.data.IxneTecInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

interface InvoiceQrisRepository {

    suspend fun fetchInvoiceQris(
        noInvoice: Int,
        inquiryDomainDao: InquiryDomainDao,
    ): Result<IxneTecInvoiceQrisDomainDao?>

}
