package calmelio

import formbuilder.api.AreaFormBuilderApi

val serviceModule: bk.a_2 = be.d_2.t { module: bk.a_2 ->
    // root-scoped singleton definition for the API
    val rootQualifier: dk.b_2 = ek.c_2.f
    val definition = yj.a_2(
        rootQualifier,
        AreaFormBuilderApi::class,
        null,
        taxServiceResolverLambda,
        yj.c_2.Singleton,
        emptyList()
    )
    val factory: zj.e_2 = ad.j_2.k(definition, module, be.d_2.o(definition.b, null, rootQualifier), false)
    // The singleton factory is added to module.b only when module.a is true. The pair is returned
    // either way.
    if (module.a) {
        module.b.add(factory)
    }
    Pair(module, factory)
}
