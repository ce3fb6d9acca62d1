/*
 * Registers one shared QrisInvoiceService, created from whichever Retrofit instance the Koin graph
 * provides.
 */
package app.di.modules2

import org.koin.dsl.module
import qris.invoice.service.QrisInvoiceService
import retrofit2.Retrofit

object SingletonModules {

    val singletonModule = module {
        single { get<Retrofit>().create(QrisInvoiceService::class.java) }
    }
}
