/*
 * Registers OptionRepository as a Koin factory, so each request builds a new instance through
 * ServiceFactory.
 */
package app.di6

import app.repository.OptionRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    factory<OptionRepository>(definition = ServiceFactory.instance)
}
