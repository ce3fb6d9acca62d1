/*
 * Koin definition that produces the ApiService by having the scope's Retrofit generate an
 * implementation of the interface.
 */
package app.di.modules3

import app.network.api.ApiService
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import retrofit2.Retrofit

class InvoiceServiceDefinition : (Scope, ParametersHolder) -> ApiService {
    companion object {
        @JvmField
        val instance = InvoiceServiceDefinition()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ApiService {
        // ServiceModuleDefinition registers this as a single, so the generated service is created
        // once and then shared.
        return scope.get<Retrofit>().create(ApiService::class.java)
    }
}
