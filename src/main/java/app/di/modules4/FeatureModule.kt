/*
 * Registers a Koin module whose factories build a new repository on every request, and each
 * repository is built around a UserApi taken from the scope.
 */
package app.di.modules4

import app.validation.BooleanValidationSource
import app.validation.UserSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module for feature-specific repositories
 */
object FeatureModule {
    val module: Module = module {
        factory<BooleanValidationSource>(definition = InvoiceRepositoryFactory)

        factory<UserSource>(definition = PaymentRepositoryFactory)
    }
}
