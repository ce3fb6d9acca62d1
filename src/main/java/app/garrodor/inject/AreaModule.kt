package app.garrodor.inject

import app.repository.TaxInquiryApi
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

object AreaModule {
    /**
     * Registered as a factory, so each injection of TaxInquiryApi gets a fresh delegate.
     */
    private val AreaModuleDefinition : ModuleDeclaration  = {
        factory<TaxInquiryApi>(definition = ViewModelFactory)
    }

    val module: Module = module(moduleDeclaration = AreaModuleDefinition)

}
