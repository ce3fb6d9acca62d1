/*
 * Koin module that creates a fresh InvoiceQrisSource on every lookup via ProviderFactory.
 */
package app.di3

import data.invoice.InvoiceQrisSource
import org.koin.core.module.Module
import org.koin.dsl.module

object DefinitionModule {

  val module: Module = module {
    factory<InvoiceQrisSource>(definition = ProviderFactory)
  }
}
