/*
 * Module declaration that registers InquiryQrisSource as a factory backed by
 * InvoiceRepositoryDefinition, so each lookup builds a new repository.
 */
package app.di.modules3

import data.inquiry.InquiryQrisSource
import org.koin.core.module.Module

class InvoiceUseCaseDefinition : (Module) -> Unit {
    override fun invoke(declare: Module) {
        declare.factory<InquiryQrisSource>(
            definition = InvoiceRepositoryDefinition.instance
        )
    }

    companion object {
        @JvmField
        val instance = InvoiceUseCaseDefinition()
    }
}
