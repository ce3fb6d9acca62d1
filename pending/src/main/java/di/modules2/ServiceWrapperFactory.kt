package di.modules2

import data.InvoiceRepositoryImpl
import remote.InvoiceApi

object ServiceWrapperFactory : Function2<fk.g_2, ck.a_2, InvoiceRepositoryImpl> {
    override fun invoke(scope: fk.g_2, params: ck.a_2): InvoiceRepositoryImpl {
        val service = scope.a(
            null,
            InvoiceApi::class,
            null
        ) as InvoiceApi
        // Each call builds a new InvoiceRepositoryImpl around the InvoiceApi taken from the scope.
        return InvoiceRepositoryImpl(service)
    }
}
