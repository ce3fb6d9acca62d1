/*
 * Koin definition that turns the scope's Retrofit into a UtilityApiService through
 * Retrofit.create. ServiceModules registers it as single, so the service is built once.
 */
package injection

import data.common.api.CommonApiService as UtilityApiService
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import retrofit2.Retrofit

class RetrofitApiProvider : (Scope, ParametersHolder) -> UtilityApiService {
    override fun invoke(scope: Scope, params: ParametersHolder): UtilityApiService {
        val clientFactory = scope.get<Retrofit>()
        return clientFactory.create(UtilityApiService::class.java)
    }

    companion object {
        val instance = RetrofitApiProvider()
    }
}
