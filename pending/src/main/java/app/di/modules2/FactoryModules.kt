/*
 * Registers a Koin factory, so each InquiryRepository lookup builds a new InquiryRepositoryImpl.
 */
package app.di.modules2

import inquiry.repository.InquiryRepositoryImpl
import org.koin.dsl.module
import repository.InquiryRepository

object FactoryModules {

    val factoryModule = module {
        factory<InquiryRepository> { InquiryRepositoryImpl(get()) }
    }
}
