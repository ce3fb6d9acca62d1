/*
 * Builds a Koin module that registers InvoiceQrisApi as a single, so ComponentResolver runs once
 * and later lookups share that instance.
 */
package app.di4

import network.InvoiceQrisApi
import org.koin.core.module.Module
import org.koin.dsl.module

object SingletonModule {
    object SingletonDefinition : (Module) -> Unit {
        override fun invoke(registry: Module) {
            registry.single<InvoiceQrisApi>(definition = ComponentResolver.instance)
        }
    }

    val singletonModule: Module = module(moduleDeclaration = SingletonDefinition)
}
