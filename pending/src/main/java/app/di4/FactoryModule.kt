package app.di4

import app.config.ProviderRegistry
import app.config.DefinitionOptions
import app.config.BeanDefinition
import app.config.Kind
import app.util.FactoryUtils
import app.util.FormFieldUtils
import di.registry.RootModule
import app.invoice2.InvoiceQrisService
import kotlin.jvm.internal.Reflection

object FactoryModule {
    /**
     * Registers InvoiceQrisService under the default qualifier, resolved by WrapperResolver into
     * an InvoiceQrisRepositoryImpl, with Kind.Factory.
     */
    object FactoryDefinition : (ProviderRegistry) -> Unit {
        override fun invoke(registry: ProviderRegistry) {
            val qualifier = RootModule.defaultQualifier
            val definition = BeanDefinition(
                qualifier,
                Reflection.getOrCreateKotlinClass(InvoiceQrisService::class.java),
                null,
                WrapperResolver.instance,
                Kind.Factory,
                DefinitionOptions.EMPTY
            )
            // Unlike SingletonModule, there is no createdAtStart check here.
            val factory = FactoryUtils.createFactory(definition, registry, FormFieldUtils.indexKey(definition.primaryType, null, qualifier), false)
            // Definition handle; not used further
            Pair(registry, factory)
        }
    }

    /**
     * Module holding the single InvoiceQrisService definition.
     */
    val factoryModule = FormFieldUtils.createModule(FactoryDefinition)
}
