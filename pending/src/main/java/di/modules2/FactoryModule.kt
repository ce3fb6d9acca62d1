package di.modules2

import data.InvoiceRepositoryImpl
import domain.InvoiceService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val factoryModule = module(moduleDeclaration = FactoryModuleDefinition)

internal object FactoryModuleDefinition : Function1<Module, Unit> {
    override fun invoke(p1: Module) {

        // Binds the repository implementation to the service interface as a factory
        val dependencyResolver: Function2<Scope, ParametersHolder, InvoiceRepositoryImpl> =
            ServiceWrapperFactory

        // Registered under InvoiceService while the resolver returns InvoiceRepositoryImpl, and
        // as a factory rather than the single used for InvoiceApi, so unlike DataModule it is
        // never created at start.
        p1.factory<InvoiceService>(definition = dependencyResolver)

    }
}
