/*
 * Koin definition that builds a TaxUtilsRepositoryImpl from the scope's UtilityApiService and
 * ignores any parameters. One shared instance is kept for module declarations.
 */
package injection

import data.common.api.CommonApiService as UtilityApiService
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import tax.repository.TaxUtilsRepositoryImpl

class RemoteDataSourceFactory : (Scope, ParametersHolder) -> TaxUtilsRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): TaxUtilsRepositoryImpl {
        val api = scope.get<UtilityApiService>()
        return TaxUtilsRepositoryImpl(api)
    }

    companion object {
        val instance = RemoteDataSourceFactory()
    }
}
