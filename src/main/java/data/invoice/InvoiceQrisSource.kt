/*
 * Contract for loading QRIS invoice data by id and inquiry record, reported as a Result rather
 * than thrown.
 */
package data.invoice

import com.valdevel.domain_ixnetec.data.IxneTecInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import result.Result

interface InvoiceQrisSource {

    suspend fun loadData(id: Int, daoInput: InquiryDomainDao): Result<IxneTecInvoiceQrisDomainDao>
}
