/*
 * Registers the officer screens' domain facade with Koin.
 */
package core

import domain.DomainApi
import domain.DomainApiDelegate
import org.koin.dsl.module

object CoreModule {
    /** The domain facade over GovernmentApiService that the officer screens share. */
    val module = module {
        // single means one DomainApiDelegate is shared by everyone. get() resolves its constructor
        // argument from Koin.
        single<DomainApi> { DomainApiDelegate(get()) }
    }
}
