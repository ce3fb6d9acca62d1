package dimodule

import data.qris.InvoiceQrisRepository
import org.koin.dsl.module

object DependencyModule {
    /**
     * Registers the factory for InvoiceQrisRepository in the root scope.
     */
    val module = module {
        // Factory definition for InvoiceQrisRepository, under no named qualifier
        factory<InvoiceQrisRepository>(definition = DependencyFactory)
    }
}
