/*
 * Koin definition that ignores its scope and parameters and returns a new ConnectivityCheckerImpl
 * on each call; DataModule registers it as a factory.
 */
package app.di8

import connectivity.ConnectivityChecker
import connectivity.ConnectivityCheckerImpl
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

class DefaultProviderFactory : Function2<Scope, ParametersHolder, ConnectivityChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectivityChecker {
        return ConnectivityCheckerImpl()
    }

    companion object {
        val instance = DefaultProviderFactory()
    }
}
