/*
 * Registers ApiService as a single, so every lookup shares one instance.
 */
package app.di7

import api.ApiService
import org.koin.core.module.Module
import org.koin.dsl.module

val cacheModule: Module = module {
    single<ApiService>(definition = ApiServiceResolver)
}
