/*
 * Builds a TaxObjectApiDelegate for Koin, passing scope.get() as its sole argument; the supplied
 * parameters are not used.
 */
package app.garrodor.inject

import app.repository.TaxObjectApiDelegate
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Bean definition factory for [TaxObjectApiDelegate] management
 */
object ServiceFactory : (Scope, ParametersHolder) -> TaxObjectApiDelegate {
    override fun invoke(scope : Scope, params: ParametersHolder): TaxObjectApiDelegate {
        return TaxObjectApiDelegate(scope.get())
    }

}
