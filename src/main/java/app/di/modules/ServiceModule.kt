package app.di.modules

import app.garrodor.api.GarrodorApi
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModule {

    /**
     * single keeps one GarrodorApi per container, built once from the scope's Retrofit.
     */
    private val ServiceModuleDefinition: Module.() -> Unit = {
        /**
         * Single instance of the API
         */
        single<GarrodorApi>(definition = BindingDefinition)
    }

    val serviceModule = module(moduleDeclaration = ServiceModuleDefinition)
}
