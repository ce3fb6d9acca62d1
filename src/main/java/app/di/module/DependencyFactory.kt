/*
 * A definition function that builds a DelegatingUserRepository from a UserSource and a
 * BooleanValidationSource, both resolved from the scope it is given.
 */
package app.di.module

import app.user.DelegatingUserRepository
import app.validation.BooleanValidationSource
import app.validation.UserSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

object DependencyFactory : Function2<Scope, ParametersHolder, DelegatingUserRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): DelegatingUserRepository {
        // Both lookups pass null for their last two arguments, and params is never read.
        val userSource: UserSource = scope.get(UserSource::class, null, null)
        return DelegatingUserRepository(userSource, scope.get<BooleanValidationSource>(
            BooleanValidationSource::class,
            null,
            null))
    }
}
