package app.di

import app.invoice.InvoiceQrisSource
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    // Registers InvoiceQrisSource as a factory built by ServiceDefinition, in the root scope
    val module: Module = module {
        factory<InvoiceQrisSource>(definition = ServiceDefinition)
    }
}
