/*
 * Builds a MembershipRepositoryImpl around the UserApi taken from the given scope, so that scope
 * must be able to supply a UserApi; the parameters holder is never read.
 */
package app.di.modules4

import app.data.repository2.MembershipRepositoryImpl
import network.auth.UserApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Factory for [MembershipRepositoryImpl] instances
 */
object InvoiceRepositoryFactory : Function2<Scope, ParametersHolder, MembershipRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): MembershipRepositoryImpl {
        val api: UserApi = scope.get()
        return MembershipRepositoryImpl(api)
    }
}
