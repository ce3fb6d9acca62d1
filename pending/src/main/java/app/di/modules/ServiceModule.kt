package app.di.modules

import app.garrodor.api.GarrodorApi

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

    val serviceModule = module(ServiceModuleDefinition)
}
