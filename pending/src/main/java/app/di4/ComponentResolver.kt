/*
 * Builds the InvoiceQrisApi that SingletonModule registers: invoke takes the ApiFactory from the
 * given Scope and has it create an implementation of that interface, ignoring the parameters.
 */
package app.di4

import app.network.coroutines.ApiFactory
import org.koin.core.parameter.ParametersHolder as ParameterHolder
import kotlin.jvm.internal.Reflection
import network.InvoiceQrisApi
import di.scope.Scope

class ComponentResolver : Function2<Scope, ParameterHolder, InvoiceQrisApi> {
    override fun invoke(scope: Scope, params: ParameterHolder): InvoiceQrisApi {
        val factory = scope.get<ApiFactory>(Reflection.getOrCreateKotlinClass(ApiFactory::class.java), null, null)
        return factory.create(InvoiceQrisApi::class.java) as InvoiceQrisApi
    }

    companion object {
        val instance = ComponentResolver()
    }
}
