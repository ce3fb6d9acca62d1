/*
 * Wraps the declaration object below into one Koin module value for app startup registration.
 */
package ixnetec.di

import org.koin.core.module.Module

object IxneTecModule {
    val module: Module = org.koin.dsl.module(moduleDeclaration = IxneTecModuleDefinition)
}
