/*
 * Provides a Koin module in which each TaxServiceApi request gets a new RequestRepository built by
 * ProviderFactory.
 */
package app.garrodor.inject

import app.repository.TaxServiceApi
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

object ProviderModule {
    private val ProviderModuleDefinition : ModuleDeclaration  = {
        factory<TaxServiceApi>(definition = ProviderFactory)
    }

    val module: Module = module(moduleDeclaration = ProviderModuleDefinition)

}
