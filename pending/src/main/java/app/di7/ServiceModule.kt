/*
 * Registers ServiceRepository as a factory, which creates a fresh instance per lookup.
 */
package app.di7

import org.koin.core.module.Module
import org.koin.dsl.module
import repository.ServiceRepository

val serviceModule: Module = module {
  factory<ServiceRepository>(definition = ServiceWrapperFactory)
}
