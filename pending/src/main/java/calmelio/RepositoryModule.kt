package calmelio

import app.options.OptionFetcher

val repositoryModule: bk.a_2 = be.d_2.t { module: bk.a_2 ->
    // root-scoped factory definition for the repository
    val rootQualifier: dk.b_2 = ek.c_2.f
    // Binds OptionFetcher to taxServiceWrapperLambda. That lambda needs AreaFormBuilderApi from
    // serviceModule in the same scope.
    val definition = yj.a_2(
        rootQualifier,
        OptionFetcher::class,
        null,
        taxServiceWrapperLambda,
        yj.c_2.Factory,
        emptyList()
    )
    val factory: zj.a_2 = ad.p_2.n(definition, module, be.d_2.o(definition.b, null, rootQualifier), false)
    Pair(module, factory)
}
