/*
 * Supplies the factory lambda that builds an OptionRepositoryImpl from the OptionFetcher resolved
 * in the given scope, ignoring any parameters.
 */
package app.di6

import app.options.OptionFetcher
import app.repository.OptionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

internal object ServiceFactory {
    val instance: (Scope, ParametersHolder) -> OptionRepositoryImpl = {
            scope, _ ->
        OptionRepositoryImpl(scope.get<OptionFetcher>())
    }
}
