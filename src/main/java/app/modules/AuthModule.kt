package app.modules

import app.network.coroutines.ApiProvider
import org.koin.dsl.module
import ticket.api.TicketApi

val networkModule = module {
    // Single definition: the TicketApi instance is obtained from the ApiProvider resolved in the
    // container.
    single<TicketApi> {
        get<ApiProvider>().create(TicketApi::class.java)
    }

}
