package calmelio

import di.scope.g_2
import formbuilder.api.AreaFormBuilderApi
import app.network.coroutines.a0_2

/**
 * Gets a0_2 from the scope and has it create the AreaFormBuilderApi. The parameters are unused.
 */
internal val taxServiceResolverLambda = { scope: g_2, parameters: ck.a_2 ->
    (scope.a(null, a0_2::class, null) as a0_2).b(AreaFormBuilderApi::class.java) as AreaFormBuilderApi
}
