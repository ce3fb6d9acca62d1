package bankservices

import org.koin.core.module.Module
import org.koin.dsl.module
import regional.repository.RegionalDataSource

val bankModule: Module = module {
    // root-scoped factory definition for the regional data source
    // RegionalDataSource lookups yield bankServiceResolverLambda's RegionalDataRepository, which
    // needs UtilityDataSource bound in the same scope.
    factory<RegionalDataSource>(definition = bankServiceResolverLambda)
}
