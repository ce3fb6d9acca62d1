/*
 * Builds an InvoiceQrisRepositoryImpl for FactoryModule's InvoiceQrisService factory by taking
 * InvoiceQrisApi from the Scope. That lookup needs a definition such as SingletonModule's, so each
 * new repository shares the one API instance.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder as ParameterHolder
import invoice.repository.InvoiceQrisRepositoryImpl
import kotlin.jvm.internal.Reflection
import network.InvoiceQrisApi
import di.scope.Scope

class WrapperResolver : Function2<Scope, ParameterHolder, InvoiceQrisRepositoryImpl> {
    override fun invoke(scope: Scope, it: ParameterHolder): InvoiceQrisRepositoryImpl {
        return InvoiceQrisRepositoryImpl(
            scope.get(
                Reflection.getOrCreateKotlinClass(InvoiceQrisApi::class.java),
                null,
                null
            )
        )
    }

    companion object {
        val instance = WrapperResolver()
    }
}
