/*
 * Holds the Koin module whose declaration block is ModuleDefinition.
 */
package app.di.module

import org.koin.core.module.Module
import org.koin.dsl.module

object GarrodorModule {
    val module: Module = module(moduleDeclaration = ModuleDefinition)
}
