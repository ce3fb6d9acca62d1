package data.qris

import app.domain.inquiry.QrisInvoiceSource
import app.config2.ErrorMessages
import result.Result

import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

class InvoiceQrisRepositoryImpl(
    val delegate: QrisInvoiceSource
) : InvoiceQrisRepository {

    override suspend fun fetchQrisInvoice(
        categoryId: Int,
        dao: InquiryDomainDao?
    ): Result<BankRiaukepriInvoiceQrisDomainDao>? {
        // A null dao gives the default error; otherwise both arguments pass through unchanged and
        // a null result comes straight from the delegate.
        val inquiry = dao ?: return Result.Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        @Suppress("UNCHECKED_CAST")
        return delegate.fetchQrisInvoice(categoryId, inquiry) as Result<BankRiaukepriInvoiceQrisDomainDao>
    }
}
