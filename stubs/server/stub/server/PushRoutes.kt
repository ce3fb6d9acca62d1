/*
 * Part of the backend stand-in (see BackendStub.kt): video calls on tickets. Opening a call gives
 * it a meeting room and sends the ticket's applicant the push (type 80) that rings the call on
 * his devices; the stand-in keeps that push in Store.pushes, from where a test or the start
 * command hands it to the app as Firebase would.
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized
import java.util.UUID

object PushRoutes {
    /** The meeting server that the app's call screen joins. */
    const val MEETING_SERVER = "https://meet.greenhost.net/"

    fun install(stub: BackendStub) {
        // An officer opens a video call on a ticket (VideoCallGateway.createVideoCall).
        stub.route("POST", "/ticket/tickets/(\\d+)/video-call") { call ->
            val user = call.user ?: return@route unauthorized
            val ticket = stub.store.tickets.firstOrNull { it.id == call.params[0].toInt() }
                ?: return@route fail(404, "Ticket not found")
            val videoCall = createVideoCall(stub.store, ticket, user)
            ok(linkedMapOf("jitsiUrlMeetingRoom" to videoCall.room, "createdAt" to videoCall.createdAt))
        }
    }

    /** Opens a call from [caller] on [ticket] in a new room, and pushes it to the ticket's applicant. */
    fun createVideoCall(store: Store, ticket: Store.Ticket, caller: Store.User): Store.VideoCall = synchronized(store) {
        val room = MEETING_SERVER + ticket.number + "-" + UUID.randomUUID().toString().take(8)
        val videoCall = Store.VideoCall(store.ids.incrementAndGet(), ticket.id, caller.id, room)
        store.videoCalls.add(videoCall)
        store.pushes.add(Store.Push(ticket.createdBy, BackendStub.gson.toJson(linkedMapOf(
            "id" to videoCall.id, "type" to 80, "title" to "Video call",
            "message" to "${caller.fullName} is calling about ${ticket.number}",
            "targetUrl" to room, "createdAt" to videoCall.createdAt,
        ))))
        videoCall
    }
}
