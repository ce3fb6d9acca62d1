/*
 * Provides a Koin module in which each TaxObjectApi request gets a new TaxObjectApiDelegate built
 * by ServiceFactory.
 */
package app.garrodor.inject

import app.repository.TaxObjectApi
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

object ServiceModule {
    private val ServiceModuleDefinition : ModuleDeclaration  = {
        factory<TaxObjectApi>(definition = ServiceFactory)
    }

    val module: Module = module(moduleDeclaration = ServiceModuleDefinition)

}
