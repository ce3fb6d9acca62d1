/*
 * Builds a RequestRepository for Koin, passing scope.get() as its sole argument and ignoring the
 * supplied parameters.
 */
package app.garrodor.inject

import app.repository.RequestRepository
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Bean definition factory for [RequestRepository] management
 */
object ProviderFactory : (Scope, ParametersHolder) -> RequestRepository {
    override fun invoke(scope : Scope, params: ParametersHolder): RequestRepository {
        return RequestRepository(scope.get())
    }

}
