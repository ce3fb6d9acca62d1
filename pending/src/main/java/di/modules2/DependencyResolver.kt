/*
 * Koin definition that supplies InvoiceApi: it resolves an hk.a0_2 from the scope with no
 * qualifier or parameters, then calls its b method with InvoiceApi's Java class and casts the
 * result.
 */
package di.modules2

import remote.InvoiceApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DependencyResolver : Function2<Scope, ParametersHolder, InvoiceApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceApi {
        val api = scope.get<hk.a0_2>(
            hk.a0_2::class,
            null,
            null
        ) as hk.a0_2
        return api.b(
            InvoiceApi::class.java
        ) as InvoiceApi
    }
}
