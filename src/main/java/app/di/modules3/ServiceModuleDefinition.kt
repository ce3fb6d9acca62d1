/*
 * Module declaration that registers ApiService as a Koin single built by InvoiceServiceDefinition,
 * so every injection shares one instance.
 */
package app.di.modules3

import app.network.api.ApiService
import org.koin.core.module.Module

class ServiceModuleDefinition : (Module) -> Unit {
    override fun invoke(declare: Module) {
        declare.single<ApiService>(definition = InvoiceServiceDefinition.instance)
    }

    companion object {
        @JvmField
        val instance = ServiceModuleDefinition()
    }
}
