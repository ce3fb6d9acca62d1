package database

import domain.favorite.FavoriteDomainService

object ServiceModule {

    val serviceModule: bk.a_2 = be.d_2.t(ServiceModuleDefinition)

    object ServiceModuleDefinition : (bk.a_2) -> Unit {
        public override fun invoke(module: bk.a_2) {
            val definition = ServiceProvider
            val rootQualifier = ek.c_2.f
            val factory = yj.c_2.Factory
            val emptyTypes = yh.x_2.e

            // FavoriteDomainService is bound with yj.c_2.Factory to ServiceProvider, which returns
            // a new CommonRepositoryImpl on every call.
            val bean = yj.a_2(rootQualifier, FavoriteDomainService::class, null, definition, factory, emptyTypes)
            val instanceFactory = ad.p_2.n(bean, module, be.d_2.o(bean.b, null, rootQualifier), false)

            xh.f_2(module, instanceFactory)
        }
    }
}
