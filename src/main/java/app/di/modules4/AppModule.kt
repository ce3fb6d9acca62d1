/*
 * Registers a Koin module that builds one shared UserApi through ServiceResolverLambda the first
 * time it is requested.
 */
package app.di.modules4

import network.auth.UserApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module providing the [UserApi] singleton
 */
object AppModule {
    val module: Module = module {
        single<UserApi>(definition = ServiceResolverLambda)
    }
}
