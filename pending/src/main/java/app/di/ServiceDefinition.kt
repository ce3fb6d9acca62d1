package app.di

import app.invoice.InvoiceQrisSourceImpl
import app.params.a_2
import di.scope.g_2
import repository.InquiryRepository

object ServiceDefinition : (g_2, a_2) -> InvoiceQrisSourceImpl {
    /**
     * Builds an InvoiceQrisSourceImpl around the InquiryRepository obtained from s.
     */
    override fun invoke(s: g_2, p: a_2): InvoiceQrisSourceImpl =
        InvoiceQrisSourceImpl(s.a(null, InquiryRepository::class, null))

}
