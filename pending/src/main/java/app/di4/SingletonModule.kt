package app.di4

import app.config.ProviderRegistry
import app.config.DefinitionOptions
import app.config.BeanDefinition
import app.config.Kind
import app.util.FormFieldUtils
import app.util.StringUtils
import di.registry.RootModule
import network.InvoiceQrisApi
import kotlin.jvm.internal.Reflection

object SingletonModule {
    /**
     * Registers InvoiceQrisApi under the default qualifier with no secondary types, built by
     * ComponentResolver as a singleton.
     */
    object SingletonDefinition : (ProviderRegistry) -> Unit {
        override fun invoke(registry: ProviderRegistry) {
            val qualifier = RootModule.defaultQualifier
            val definition = BeanDefinition(
                qualifier,
                Reflection.getOrCreateKotlinClass(InvoiceQrisApi::class.java),
                null,
                ComponentResolver.instance,
                Kind.Singleton,
                DefinitionOptions.EMPTY
            )
            val factory = StringUtils.createSingleFactory(definition, registry, FormFieldUtils.indexKey(definition.primaryType, null, qualifier), false)
            // The factory goes into registry.factories only when the registry is flagged
            // createdAtStart.
            if (registry.createdAtStart) {
                registry.factories.add(factory)
            }
            // Definition handle; not used further
            Pair(registry, factory)
        }
    }

    /**
     * Module holding the single InvoiceQrisApi definition.
     */
    val singletonModule: ProviderRegistry = FormFieldUtils.createModule(SingletonDefinition)
}
