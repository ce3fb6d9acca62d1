package di.modules2

import data.InvoiceRepositoryImpl
import domain.InvoiceService

val factoryModule = be.d_2.t(FactoryModuleDefinition)

internal object FactoryModuleDefinition : Function1<bk.a_2, Unit> {
    override fun invoke(p1: bk.a_2) {

        // Binds the repository implementation to the service interface as a factory
        val dependencyResolver: Function2<fk.g_2, ck.a_2, InvoiceRepositoryImpl> =
            ServiceWrapperFactory

        // Registered under InvoiceService while the resolver returns InvoiceRepositoryImpl, and
        // with the Factory kind rather than the Singleton kind used for InvoiceApi.
        val definition = yj.a_2(
                ek.c_2.f,
                InvoiceService::class,
                null,
              dependencyResolver,
                yj.c_2.Factory,
                yh.x_2.e
            )
        // Unlike DataModule, this definition is never added to p1.b, whatever p1.a holds.
        val factory = ad.p_2.n(
            definition, p1, be.d_2.o(
                definition.b, null, ek.c_2.f
            ), false
        )
        xh.f_2(p1, factory)

    }
}
