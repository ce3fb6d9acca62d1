/*
 * Declares the two invoice fetches for a bill. Each takes the region's client id and the inquiry
 * describing the bill, and yields a Result holding either the mapped domain invoice or the
 * failure.
 */
package bankbjb

import com.valdevel.domain_bankbjb.data.BankBJBInvoiceDomainDao
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import result.Result

/**
 * BankBJBViewModel's repository: a bill's invoice on the bank's virtual account (its number and
 * expiry, shown on the manual payment page) and its QRIS invoice (the code to scan and whether it
 * is paid), both created for the bill on the server of the selected region.
 */
interface BankBjbRepository {
    suspend fun getVirtualAccountInvoice(clientId: Int, inquiry: InquiryDomainDao): Result<BankBJBInvoiceDomainDao>

    suspend fun getQrisInvoice(clientId: Int, inquiry: InquiryDomainDao): Result<BankBJBInvoiceQrisDomainDao>
}
