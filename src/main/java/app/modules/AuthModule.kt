/*
 * Declares networkModule for Koin: TicketApi is bound as a single instance, and VideoCallGateway
 * is bound as a new VideoCallRepository on each lookup, both built through ApiProvider.
 */
package app.modules

import app.network.coroutines.ApiProvider
import app.videocall.VideoCallGateway
import app.videocall.VideoCallRepository
import org.koin.dsl.module
import ticket.api.TicketApi

val networkModule = module {
    single<TicketApi> {
        get<ApiProvider>().create(TicketApi::class.java)
    }

    // The request detail's video calls, on the ticket API.
    factory<VideoCallGateway> {
        VideoCallRepository(get<ApiProvider>().create(VideoCallRepository.VideoCallApi::class.java))
    }

}
