package di.modules2

import remote.InvoiceApi

val dataModule = be.d_2.t(DataModuleDefinition)

internal object DataModuleDefinition : Function1<bk.a_2, Unit> {
    override fun invoke(p1: bk.a_2) {

        // Binds the API service as a singleton
        val dependencyResolver: Function2<fk.g_2, ck.a_2, InvoiceApi> = DependencyResolver


        // Registered under InvoiceApi::class with null arguments, the same ones
        // ServiceWrapperFactory uses to ask for it, so both sides must change together.
        val definition = yj.a_2(
            ek.c_2.f, InvoiceApi::class, null, dependencyResolver, yj.c_2.Singleton, yh.x_2.e
        )

       val sin = ad.j_2.k(definition, p1, be.d_2.o(
          definition.b, null, ek.c_2.f
       ), false)

        // Eager modules also keep the singleton for creation at start
        if (p1.a) {
            p1.b.add(sin)
        }
        xh.f_2(p1, sin)

    }
}
