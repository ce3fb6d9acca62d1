package app.di.module

import app.user.UserRepository
import org.koin.core.module.Module

/**
 * Declares the bindings of GarrodorModule.module.
 */
object ModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // A new repository is created for every request of UserRepository
        module.factory<UserRepository>(definition = DependencyFactory)
    }
}
