package dimodule

import data.qris.InvoiceQrisRepository
import app.config.ProviderRegistry
import util.DefinitionUtils

object DependencyModule {
    /**
     * The lambda's last expression pairs the module with the factory registered for
     * InvoiceQrisRepository.
     */
    val module = ProviderRegistry.createModule { declaredModule ->
        val scopeQualifier = ek.c_2.f
        // Factory definition for InvoiceQrisRepository
        val definition = yj.a_2(
            scopeQualifier,
            InvoiceQrisRepository::class,
            null,
            DependencyFactory,
            yj.c_2.Factory,
            emptyList()
        )
        // The key uses no named qualifier, matching the null qualifier passed in the definition.
        val instanceFactory = DefinitionUtils.registerFactory(
            definition,
            declaredModule,
            ProviderRegistry.definitionKey(definition.b, null, scopeQualifier),
            false
        )
        Pair(declaredModule, instanceFactory)
    }
}
