/*
 * Builds a Koin module that registers ConnectivityChecker as a factory, so every lookup runs
 * DefaultProviderFactory and receives a fresh instance.
 */
package app.di8

import connectivity.ConnectivityChecker
import org.koin.core.module.Module
import org.koin.dsl.module

object DataModule {
    val module: Module = module(moduleDeclaration = Definitions.instance)

    class Definitions : Function1<Module, Unit> {
        override fun invoke(options: Module) {
            options.factory<ConnectivityChecker>(definition = DefaultProviderFactory.instance)
        }

        companion object {
            val instance = Definitions()
        }
    }

}
