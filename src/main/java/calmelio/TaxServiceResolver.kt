/*
 * Koin definition that asks the scope's Retrofit instance to create an AreaFormBuilderApi; it
 * fails when no Retrofit is bound.
 */
package calmelio

import org.koin.core.scope.Scope as g_2
import formbuilder.api.AreaFormBuilderApi
import app.network.coroutines.Retrofit as a0_2
import org.koin.core.parameter.ParametersHolder

internal val taxServiceResolverLambda = { scope: g_2, parameters: ParametersHolder ->
    (scope.get<a0_2>() as a0_2).create(AreaFormBuilderApi::class.java) as AreaFormBuilderApi
}
