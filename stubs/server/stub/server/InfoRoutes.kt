/*
 * Part of the backend stand-in (see BackendStub.kt): a citizen's notifications and the public tracking of a ticket by its number.
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized

object InfoRoutes {

    fun install(stub: BackendStub) {
        // The signed-in citizen's notifications, newest first, paged by offset and limit.
        stub.route("GET", "/ticket/notifications/citizen") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val mine = synchronized(store) {
                store.notifications.filter { it.pegawaiIdTujuan == 0 && it.userId == user.id }.sortedByDescending { it.createdAt }
            }
            val offset = call.query["offset"]?.toIntOrNull() ?: 0
            val limit = call.query["limit"]?.toIntOrNull() ?: mine.size
            ok(mine.drop(offset).take(limit).map(HomeRoutes::notificationJson), count = mine.size)
        }

        // A ticket's status by its number, for anyone (the app sends a guest token when signed out).
        stub.route("GET", "/ticket/tracking/tickets") { call ->
            val store = call.stub.store
            val number = call.query["ticketNumber"].orEmpty()
            synchronized(store) {
                val ticket = store.tickets.firstOrNull { it.number == number } ?: return@route fail(404, "Ticket not found")
                ok(linkedMapOf(
                    "categoryName" to store.categories.firstOrNull { it.id == ticket.categoryId }?.name,
                    "ticketNumber" to ticket.number,
                    "pemohon" to store.users.firstOrNull { it.id == ticket.createdBy }?.fullName,
                    "ticketStatus" to ticket.status,
                    "CreatedAt" to ticket.createdAt,
                ))
            }
        }
    }
}
