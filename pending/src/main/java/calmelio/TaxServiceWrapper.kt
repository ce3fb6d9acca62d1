package calmelio

import di.scope.g_2
import formbuilder.api.AreaFormBuilderApi
import formbuilder.repository.FormBuilderRepositoryImpl

/**
 * Builds a new FormBuilderRepositoryImpl over the AreaFormBuilderApi that serviceModule provides.
 */
internal val taxServiceWrapperLambda = { scope: g_2, parameters: ck.a_2 ->
    FormBuilderRepositoryImpl(
        dataSource = scope.a(null, AreaFormBuilderApi::class, null) as AreaFormBuilderApi
    )
}
