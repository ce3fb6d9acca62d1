/*
 * Declares smartGovModule, which binds SmartgovRepository to a new SmartgovLiteRepositoryImpl on
 * each lookup, built from TicketApi and AreaFormBuilderApi resolved from Koin.
 */
package app.modules

import app.garrodor.repository.SmartgovLiteRepositoryImpl
import org.koin.dsl.module
import formbuilder.api.AreaFormBuilderApi
import smartgov.SmartgovRepository
import ticket.api.TicketApi

val smartGovModule = module {
    factory<SmartgovRepository>  {
     SmartgovLiteRepositoryImpl(
            ticketApi = get<TicketApi>(),
            areaFormBuilderApi = get<AreaFormBuilderApi>()
        )
    }
}
