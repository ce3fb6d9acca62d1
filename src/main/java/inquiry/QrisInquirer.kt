/*
 * Declares the suspending QRIS inquiry contract: an id and inquiry parameters go in, and a Result
 * holding the invoice comes out.
 */
package inquiry

import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import result.Result

public interface QrisInquirer {
    public suspend fun inquire(id: Int, params: InquiryDomainDao): Result<BankLampungInvoiceQrisDomainDao>
}
