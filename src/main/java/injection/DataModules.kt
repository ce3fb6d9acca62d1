/*
 * Builds a Koin module that registers UtilityDataSource as a factory, so each injection gets a new
 * instance built by RemoteDataSourceFactory.
 */
package injection

import org.koin.core.module.Module
import org.koin.dsl.module
import utils.UtilityDataSource

object DataModules {
    val module = module(moduleDeclaration = DataModuleDefinition.instance)

    class DataModuleDefinition : (Module) -> Unit {
        override fun invoke(registry: Module) {
            registry.factory<UtilityDataSource>(definition = RemoteDataSourceFactory.instance)
        }

        companion object {
            val instance = DataModuleDefinition()
        }
    }
}
