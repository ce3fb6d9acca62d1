/*
 * Declares a suspending lookup that takes a task id and inquiry data and returns a Resource that
 * may wrap a null QRIS invoice.
 */
package app.domain.inquiry

import app.data.Resource
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

interface QrisInvoiceSource {
    suspend fun fetchQrisInvoice(
        taskId: Int,
        inquiryDomain: InquiryDomainDao
    ): Resource<BankRiaukepriInvoiceQrisDomainDao?>
}
