/*
 * Registers a single shared DispatcherProvider in a Koin module for injection.
 */
package app.di5

import app.prefs.DispatcherProvider
import org.koin.dsl.module

val appModule = module {
    single<DispatcherProvider> { DispatcherProvider() }
}
