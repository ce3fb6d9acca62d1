/*
 * Holds a definition lambda building CategoryRepositoryImpl from the scope's SmartgovRepository,
 * ignoring any passed parameters.
 */
package app.di2

import category.CategoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import smartgov.SmartgovRepository

object RepositoryFactory {
    val instance: (Scope, ParametersHolder) -> CategoryRepositoryImpl = { scope, _ -> CategoryRepositoryImpl(scope.get(SmartgovRepository::class)) }
}
