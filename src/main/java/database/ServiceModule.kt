package database

import domain.favorite.FavoriteDomainService
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModule {

    val serviceModule: Module = module(moduleDeclaration = ServiceModuleDefinition)

    object ServiceModuleDefinition : (Module) -> Unit {
        public override fun invoke(module: Module) {
            // FavoriteDomainService is bound as a factory to ServiceProvider, which returns
            // a new CommonRepositoryImpl on every call.
            module.factory<FavoriteDomainService>(definition = ServiceProvider)
        }
    }
}
