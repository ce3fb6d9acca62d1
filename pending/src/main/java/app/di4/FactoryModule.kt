/*
 * Builds a Koin module that registers InvoiceQrisService as a factory, so each request runs
 * WrapperResolver and gets a new repository.
 */
package app.di4

import app.invoice2.InvoiceQrisService
import org.koin.core.module.Module
import org.koin.dsl.module

object FactoryModule {
    object FactoryDefinition : (Module) -> Unit {
        override fun invoke(registry: Module) {
            registry.factory<InvoiceQrisService>(definition = WrapperResolver.instance)
        }
    }

    val factoryModule: Module = module(moduleDeclaration = FactoryDefinition)
}
