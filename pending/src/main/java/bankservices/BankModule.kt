package bankservices

import regional.repository.RegionalDataSource

val bankModule: bk.a_2 = be.d_2.t { module: bk.a_2 ->
    // root-scoped factory definition for the regional data source
    val rootQualifier: dk.b_2 = ek.c_2.f
    // RegionalDataSource lookups yield bankServiceResolverLambda's RegionalDataRepository, which
    // needs UtilityDataSource bound in the same scope.
    val definition = yj.a_2(
        rootQualifier,
        RegionalDataSource::class,
        null,
        bankServiceResolverLambda,
        yj.c_2.Factory,
        emptyList()
    )
    val factory: zj.a_2 = ad.p_2.n(definition, module, be.d_2.o(definition.b, null, rootQualifier), false)
    Pair(module, factory)
}
