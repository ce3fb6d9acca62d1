/*
 * Adapts an InquiryQrisSource to QrisInquirer; because the class is internal, code outside the
 * module reaches it only through the interface.
 */
package inquiry

import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import data.inquiry.InquiryQrisSource
import result.Result

/**
 * [QrisInquirer] implementation that delegates directly to [InquiryQrisSource].
 */
internal class QrisInquirerDelegate(
    private val inquirer: InquiryQrisSource,
) : QrisInquirer {
    /**
     * Forwards id and params unchanged, and any failure comes back inside the source's Result.
     */
    override suspend fun inquire(id: Int, params: InquiryDomainDao): Result<BankLampungInvoiceQrisDomainDao> =
        inquirer.fetchInquiry(id, params)
}
