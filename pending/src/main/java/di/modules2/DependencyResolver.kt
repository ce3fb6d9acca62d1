package di.modules2

import remote.InvoiceApi

object DependencyResolver : Function2<fk.g_2, ck.a_2, InvoiceApi> {
    override fun invoke(scope: fk.g_2, params: ck.a_2): InvoiceApi {
        val api = scope.a(
            null,
            hk.a0_2::class,
            null
        ) as hk.a0_2
        // Both casts are unchecked and throw ClassCastException if the scope yields another type.
        return api.b(
            InvoiceApi::class.java
        ) as InvoiceApi
    }
}
