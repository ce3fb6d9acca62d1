/*
 * Builds a new ServiceWrapper around the scope's ApiService on each call and returns it as the
 * ServiceRepository; params are ignored.
 */
package app.di7

import api.ApiService
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import repository.ServiceRepository
import service.ServiceWrapper

object ServiceWrapperFactory : (Scope, ParametersHolder) -> ServiceRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): ServiceRepository {
        return ServiceWrapper(scope.get<ApiService>())
    }
}
