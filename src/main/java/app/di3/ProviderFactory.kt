/*
 * Koin definition that builds an InvoiceQrisSourceImpl from the InvoiceQrisRepository resolved in
 * the given scope; the parameters are ignored.
 */
package app.di3

import data.invoice.InvoiceQrisSourceImpl
import invoice.qris.repository.InvoiceQrisRepository
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

@Suppress("ObjectLiteralToLambda")
object ProviderFactory : Function2<Scope, ParametersHolder, InvoiceQrisSourceImpl> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): InvoiceQrisSourceImpl {
      return InvoiceQrisSourceImpl(scope.get<InvoiceQrisRepository>())
  }
}
