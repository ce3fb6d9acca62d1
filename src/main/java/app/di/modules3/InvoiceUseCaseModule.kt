/*
 * Koin module whose declarations come from InvoiceUseCaseDefinition and supply the
 * InquiryQrisSource factory.
 */
package app.di.modules3

import org.koin.core.module.Module
import org.koin.dsl.module

val TaxInvoiceUseCaseModule: Module = module(
    moduleDeclaration = InvoiceUseCaseDefinition.instance
)
