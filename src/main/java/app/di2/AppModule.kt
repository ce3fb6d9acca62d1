/*
 * Registers a Koin module where each request for CategoryRepository builds a fresh instance
 * through RepositoryFactory's shared definition lambda.
 */
package app.di2

import category.CategoryRepository
import org.koin.core.module.Module

object AppModule {
    private object ModuleInitializer : (Module) -> Unit {
        override fun invoke(module: Module) {
            module.factory<CategoryRepository>(definition = RepositoryFactory.instance)
        }
    }

    val module: Module = org.koin.dsl.module(moduleDeclaration = ModuleInitializer)
}
