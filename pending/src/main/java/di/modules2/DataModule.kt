package di.modules2

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import remote.InvoiceApi

val dataModule = module(moduleDeclaration = DataModuleDefinition)

internal object DataModuleDefinition : Function1<Module, Unit> {
    override fun invoke(p1: Module) {

        // Binds the API service as a singleton
        val dependencyResolver: Function2<Scope, ParametersHolder, InvoiceApi> = DependencyResolver


        // Registered under InvoiceApi::class with no qualifier, the same key
        // ServiceWrapperFactory uses to ask for it, so both sides must change together.
        // Eager modules also keep the singleton for creation at start.
        p1.single<InvoiceApi>(definition = dependencyResolver)

    }
}
