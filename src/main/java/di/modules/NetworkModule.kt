/*
 * Koin module where each QrisInquirer request builds a new QrisInquirerDelegate, its argument
 * resolved by get().
 */
package di.modules

import inquiry.QrisInquirer
import inquiry.QrisInquirerDelegate
import org.koin.core.module.Module
import org.koin.dsl.module

val networkModule: Module = module {
    factory<QrisInquirer> {
        QrisInquirerDelegate(get())
    }
}
