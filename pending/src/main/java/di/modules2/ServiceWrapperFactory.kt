/*
 * Koin definition behind the InvoiceService factory: each invocation resolves InvoiceApi from the
 * scope without qualifier or parameters and wraps it in a new InvoiceRepositoryImpl.
 */
package di.modules2

import data.InvoiceRepositoryImpl
import remote.InvoiceApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ServiceWrapperFactory : Function2<Scope, ParametersHolder, InvoiceRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceRepositoryImpl {
        val service = scope.get<InvoiceApi>(
            InvoiceApi::class,
            null,
            null
        ) as InvoiceApi
        return InvoiceRepositoryImpl(service)
    }
}
