package calmelio

import app.options.OptionFetcher
import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule: Module = module {
    // root-scoped factory definition for the repository
    // Binds OptionFetcher to taxServiceWrapperLambda. That lambda needs AreaFormBuilderApi from
    // serviceModule in the same scope.
    factory<OptionFetcher>(definition = taxServiceWrapperLambda)
}
