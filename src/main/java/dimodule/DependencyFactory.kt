/*
 * Builds an InvoiceQrisRepositoryImpl for Koin by resolving a QrisInvoiceSource from the given
 * scope, ignoring the parameters holder, and constructs a new instance on every invocation.
 */
package dimodule

import app.domain.inquiry.QrisInvoiceSource
import data.qris.InvoiceQrisRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DependencyFactory : (Scope, ParametersHolder) -> InvoiceQrisRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceQrisRepositoryImpl {
        return InvoiceQrisRepositoryImpl(
            scope.get<QrisInvoiceSource>() as QrisInvoiceSource
        )
    }
}
