/*
 * Registers a Koin factory binding for the use case, so each lookup builds a fresh instance
 * through the shared lambda.
 */
package ixnetec.di

import org.koin.core.module.Module
import usecase.BankSulselbarUseCase

object IxneTecModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<BankSulselbarUseCase>(definition = IxneTecViewModelFactory)
    }
}
