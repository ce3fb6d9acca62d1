/*
 * Builds each InvoiceQrisSourceImpl for the Koin factory in AppModule, resolving InquiryRepository
 * from the scope and ignoring parameters.
 */
package app.di

import app.invoice.InvoiceQrisSourceImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as g_2
import repository.InquiryRepository

object ServiceDefinition : (g_2, a_2) -> InvoiceQrisSourceImpl {
    override fun invoke(s: g_2, p: a_2): InvoiceQrisSourceImpl =
        InvoiceQrisSourceImpl(s.get<InquiryRepository>())

}
