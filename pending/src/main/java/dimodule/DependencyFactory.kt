package dimodule

import app.domain.inquiry.QrisInvoiceSource
import data.qris.InvoiceQrisRepositoryImpl

/**
 * Builds a new repository on every call, taking its QrisInvoiceSource from the given scope without
 * a qualifier.
 */
object DependencyFactory : (fk.g_2, ck.a_2) -> InvoiceQrisRepositoryImpl {
    override fun invoke(scope: fk.g_2, params: ck.a_2): InvoiceQrisRepositoryImpl {
        return InvoiceQrisRepositoryImpl(
            source = scope.a(null, QrisInvoiceSource::class, null) as QrisInvoiceSource
        )
    }
}
