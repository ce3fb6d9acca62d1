package app.di.modules

import app.remote.GovernmentApiService
import org.koin.core.module.Module
import org.koin.dsl.module

object FactoryModule {

    /**
     * factory runs RepositoryDefinition on every lookup, so each caller gets a new repository
     * instance.
     */
    private val FactoryModuleDefinition: Module.() -> Unit = {
        /**
         * For cases working with class that didn't need be singleton
         */
        factory<GovernmentApiService>(qualifier = null, definition = RepositoryDefinition)
    }

    val factoryModule = module(moduleDeclaration = FactoryModuleDefinition)
}
