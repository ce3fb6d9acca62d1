/*
 * Builds ApiService by fetching Retrofit from the scope and letting Retrofit create the
 * interface's implementation; params are ignored.
 */
package app.di7

import api.ApiService
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import retrofit2.Retrofit

object ApiServiceResolver : (Scope, ParametersHolder) -> ApiService {

    override fun invoke(scope: Scope, params: ParametersHolder): ApiService {
        return scope.get<Retrofit>().create(ApiService::class.java)
    }
}
