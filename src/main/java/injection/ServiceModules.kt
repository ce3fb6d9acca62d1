/*
 * Builds the Koin module that registers UtilityApiService as a single. The instance
 * RetrofitApiProvider creates is made on first request and then shared, including with
 * RemoteDataSourceFactory.
 */
package injection

import data.common.api.CommonApiService as UtilityApiService
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModules {
    val module = module(moduleDeclaration = ApiServiceDefinition.instance)

    class ApiServiceDefinition : (Module) -> Unit {
        override fun invoke(registry: Module) {
            registry.single<UtilityApiService>(definition = RetrofitApiProvider.instance)
        }

        companion object {
            val instance = ApiServiceDefinition()
        }
    }
}
