/*
 * Part of the backend stand-in (see BackendStub.kt): the ticket the kiosk creates, with the queue
 * code of a queue service.
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized
import java.time.LocalDate
import java.util.UUID

object KioskRoutes {

    fun install(stub: BackendStub) {
        // A category's request form (the app's FormBuilderAttachmentDao): the category, no
        // attachments, and its text fields; the form's id is the category's, which the app sends
        // back as ticket_category_id.
        stub.route("GET", "/ticket/ticket-categories/(\\d+)/ticket-attachment-configuration-form-builder") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val id = call.params[0].toInt()
            synchronized(store) {
                val category = store.categories.firstOrNull { it.id == id && it.status == 1 } ?: return@route fail(404, "Ticket category not found")
                val elements = store.formElements.filter { it.categoryId == id }
                ok(linkedMapOf(
                    "TicketCategory" to HomeRoutes.categoryJson(category),
                    "TicketFileAttachment" to emptyList<Any>(),
                    "FormBuilder" to if (elements.isEmpty()) null else linkedMapOf(
                        "formId" to category.id, "name" to category.name, "title" to category.name, "description" to category.description,
                        "status" to 1, "elements" to elements.mapIndexed { i, e -> CreateRoutes.elementJson(e, i + 1) },
                    ),
                ))
            }
        }

        // Creates a ticket from the multipart fields the app sends. A queue service's ticket gets
        // the next queue code of its queue date (tanggal_antrian, else today; never a holiday of
        // the service), e.g. A001, A002. A
        // ticket sent with its form (form_id) keeps the form's answers as its form result, and its
        // own attachments (files[i]) are kept with it.
        stub.route("POST", "/ticket/tickets/create") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val fields = call.form
            val categoryId = fields["ticket_category_id"]?.toIntOrNull() ?: return@route fail(400, "ticket_category_id is required")
            synchronized(store) {
                // A form result (form_result) sent for a ticket (data_counter, its id) saves that
                // ticket's answers: the officer's form or the applicant's revision on its detail.
                val formResult = fields["form_result"]
                if (formResult != null) {
                    val ticket = store.tickets.firstOrNull { it.id == fields["data_counter"]?.toIntOrNull() } ?: return@route fail(404, "Ticket not found")
                    CreateRoutes.saveFormResult(store, ticket, formResult)
                    return@route ticketReply(ticket)
                }
                val category = store.categories.firstOrNull { it.id == categoryId && it.status == 1 }
                    ?: return@route fail(404, "Ticket category not found")
                val queueDate = fields["tanggal_antrian"] ?: LocalDate.now().toString()
                if (store.holidays.any { it.categoryId == categoryId && it.date == queueDate }) return@route fail(400, "Layanan libur pada tanggal tersebut")
                val queueCode = if (category.jenisPendaftaranLayanan > 0) {
                    val taken = store.tickets.count { it.categoryId == categoryId && it.queueDate == queueDate }
                    category.queuePrefix + "%03d".format(taken + 1)
                } else null
                val results = CreateRoutes.formResults(store, fields)
                val ticket = Store.Ticket(store.ids.incrementAndGet(), categoryId, queueDate, queueCode,
                    UUID.randomUUID().toString(), user.id, fields, if (results.isEmpty()) 0 else store.ids.incrementAndGet(), results.toMutableList(),
                    call.files.values.associate { it.fileName to it.bytes })
                store.tickets.add(ticket)
                ticketReply(ticket)
            }
        }
    }

    /** The app's CreateTicketResponse (a BaseTicketDao): the ticket's fields beside the envelope's. */
    fun ticketReply(ticket: Store.Ticket): BackendStub.Reply = BackendStub.Reply(200, linkedMapOf(
        "code" to "200", "message" to "Tiket berhasil dibuat", "data" to true, "count" to 0,
        "TicketId" to ticket.id, "KodeQr" to ticket.qrCode, "KodeAntrian" to ticket.queueCode, "FormResultData" to CreateRoutes.formResultJson(ticket),
    ))
}
