package app.di.modules4

import network.auth.UserApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import retrofit2.Retrofit

/**
 * Resolver for [UserApi] service instances
 * Creates service from Retrofit
 */
object ServiceResolverLambda : Function2<Scope, ParametersHolder, UserApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserApi {
        // Retrofit must be resolvable from this scope before any UserApi is requested.
        val client: Retrofit = scope.get()
        return client.create(UserApi::class.java)
    }
}
