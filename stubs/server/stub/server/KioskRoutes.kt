/*
 * Part of the backend stand-in (see BackendStub.kt): the ticket the kiosk creates, with the queue
 * code of a queue service.
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import java.time.LocalDate
import java.util.UUID

object KioskRoutes {
    private val unauthorized = BackendStub.Reply(401, linkedMapOf("code" to "401", "message" to "Unauthorized"))

    fun install(stub: BackendStub) {
        // Creates a ticket from the multipart fields the app sends. A queue service's ticket gets
        // the next queue code of its queue date (tanggal_antrian, else today), e.g. A001, A002.
        stub.route("POST", "/ticket/tickets/create") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val fields = call.form
            val categoryId = fields["ticket_category_id"]?.toIntOrNull() ?: return@route fail(400, "ticket_category_id is required")
            synchronized(store) {
                val category = store.categories.firstOrNull { it.id == categoryId && it.status == 1 }
                    ?: return@route fail(404, "Ticket category not found")
                val queueDate = fields["tanggal_antrian"] ?: LocalDate.now().toString()
                val queueCode = if (category.jenisPendaftaranLayanan > 0) {
                    val taken = store.tickets.count { it.categoryId == categoryId && it.queueDate == queueDate }
                    category.queuePrefix + "%03d".format(taken + 1)
                } else null
                val ticket = Store.Ticket(store.ids.incrementAndGet(), categoryId, queueDate, queueCode,
                    UUID.randomUUID().toString(), user.id, fields)
                store.tickets.add(ticket)
                ticketReply(ticket)
            }
        }
    }

    /** The app's CreateTicketResponse (a BaseTicketDao): the ticket's fields beside the envelope's. */
    fun ticketReply(ticket: Store.Ticket): BackendStub.Reply = BackendStub.Reply(200, linkedMapOf(
        "code" to "200", "message" to "Tiket berhasil dibuat", "data" to true, "count" to 0,
        "TicketId" to ticket.id, "KodeQr" to ticket.qrCode, "KodeAntrian" to ticket.queueCode, "FormResultData" to null,
    ))
}
