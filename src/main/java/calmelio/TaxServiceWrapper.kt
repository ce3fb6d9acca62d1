/*
 * Koin definition that wraps the scope's AreaFormBuilderApi in a new FormBuilderRepositoryImpl on
 * each call, ignoring the parameters.
 */
package calmelio

import org.koin.core.scope.Scope as g_2
import formbuilder.api.AreaFormBuilderApi
import formbuilder.repository.FormBuilderRepositoryImpl
import org.koin.core.parameter.ParametersHolder

internal val taxServiceWrapperLambda = { scope: g_2, parameters: ParametersHolder ->
    FormBuilderRepositoryImpl(
        scope.get<AreaFormBuilderApi>() as AreaFormBuilderApi
    )
}
