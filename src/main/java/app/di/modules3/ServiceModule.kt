/*
 * Koin module whose declarations come from ServiceModuleDefinition and supply the singleton
 * ApiService.
 */
package app.di.modules3

import org.koin.core.module.Module
import org.koin.dsl.module

val ServiceModule: Module = module(
    moduleDeclaration = ServiceModuleDefinition.instance
)
