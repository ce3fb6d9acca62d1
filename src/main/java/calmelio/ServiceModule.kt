package calmelio

import formbuilder.api.AreaFormBuilderApi
import org.koin.core.module.Module
import org.koin.dsl.module

val serviceModule: Module = module {
    // root-scoped singleton definition for the API; created at start only when the module is
    // declared createdAtStart.
    single<AreaFormBuilderApi>(definition = taxServiceResolverLambda)
}
