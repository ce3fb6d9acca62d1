/*
 * Builds a UserRepositoryImpl around the UserApi taken from the given scope, so that scope must be
 * able to supply a UserApi; the parameters holder is never read.
 */
package app.di.modules4

import app.data.repository2.UserRepositoryImpl
import network.auth.UserApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Factory for [UserRepositoryImpl] instances
 */
object PaymentRepositoryFactory : Function2<Scope, ParametersHolder, UserRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepositoryImpl {
        val api: UserApi = scope.get()
        return UserRepositoryImpl(api)
    }
}
