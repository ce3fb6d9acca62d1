package app.di.modules

import repository2.SmartgovLiteGovRepositoryImpl
import app.garrodor.api.GarrodorApi
import network.auth.UserApi
import org.koin.core.definition.Definition
import ticket.api.TicketApi

/**
 * Creates the repository from the APIs of the scope.
 */
val RepositoryDefinition: Definition<SmartgovLiteGovRepositoryImpl> = {
    SmartgovLiteGovRepositoryImpl(
        get<TicketApi>(),
        get<GarrodorApi>(),
        get<UserApi>(),
    )
}
