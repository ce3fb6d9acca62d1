/*
 * Part of the backend stand-in (see BackendStub.kt): the officer's ticket lists (the tickets that
 * wait for him, the requests he made) and the look-up of a ticket's QR code, answered from the
 * Store's tickets, those the kiosk and the request form create included.
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized

object TicketRoutes {
    /** Tickets per page; the app asks for the next page from the count it holds (offset). */
    const val PAGE_SIZE = 10

    fun install(stub: BackendStub) {
        // The tickets waiting for the signed-in officer: those of his region whose category
        // belongs to his dinas. saya_kerjakan=1 keeps those no other officer has taken on.
        stub.route("GET", "/ticket/tickets/daftar-permohonan") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val officer = store.officers.firstOrNull { it.id == user.officerId } ?: return@route ok(emptyList<Any>())
                val onlyMine = call.query["saya_kerjakan"] == "1"
                val categoryId = call.query["ticket_category_id"]?.toIntOrNull()
                list(store, call.query) { ticket, category ->
                    category.kabupatenKotaId == officer.kabupatenKotaId && category.dinasId == officer.dinasId &&
                        (!onlyMine || ticket.handlerOfficerId == null || ticket.handlerOfficerId == officer.id) &&
                        (categoryId == null || ticket.categoryId == categoryId)
                }
            }
        }

        // The requests the signed-in user made; divisi_id keeps those of one dinas's services.
        stub.route("GET", "/ticket/tickets/permohonan-saya") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val dinasId = call.query["divisi_id"]?.toIntOrNull()
            synchronized(store) {
                list(store, call.query) { ticket, category -> ticket.createdBy == user.id && (dinasId == null || category.dinasId == dinasId) }
            }
        }

        // A scanned code: the ticket whose QR code (or number) it is, as its page on the portal.
        stub.route("POST", "/ticket/barcode/decrypt") { call ->
            if (call.user == null) return@route unauthorized
            val code = call.json?.asJsonObject?.get("code")?.asString.orEmpty()
            val store = call.stub.store
            val ticket = synchronized(store) { store.tickets.firstOrNull { it.qrCode == code || it.number == code } }
                ?: return@route fail(404, "Tiket tidak ditemukan")
            ok(call.stub.baseUrl + "citizen/pelayanan-detail/" + ticket.id)
        }
    }

    /**
     * One page of the tickets that [keep] admits, filtered as the app asks: status[i] (any of the
     * statuses), keyword (in the number, the service or the description), sort (0 newest first,
     * 1 oldest first) and offset.
     */
    private fun list(store: Store, query: Map<String, String>, keep: (Store.Ticket, Store.Category) -> Boolean): BackendStub.Reply {
        val statuses = query.filterKeys { it.startsWith("status[") }.values.mapNotNull { it.toIntOrNull() }
        val keyword = query["keyword"]?.trim().orEmpty()
        val found = store.tickets.mapNotNull { ticket ->
            val category = store.categories.firstOrNull { it.id == ticket.categoryId } ?: return@mapNotNull null
            if (!keep(ticket, category) || (statuses.isNotEmpty() && ticket.status !in statuses)) return@mapNotNull null
            val text = listOf(ticket.number, category.name, ticket.fields["description"].orEmpty())
            if (keyword.isNotEmpty() && text.none { it.contains(keyword, ignoreCase = true) }) null else ticket to category
        }
        val sorted = found.sortedWith(compareBy({ it.first.createdAt }, { it.first.id }))
        val ordered = if (query["sort"] == "1") sorted else sorted.reversed()
        val offset = query["offset"]?.toIntOrNull() ?: 0
        return ok(ordered.drop(offset).take(PAGE_SIZE).map { (ticket, category) -> ticketJson(store, ticket, category) }, count = ordered.size)
    }

    /** The shape of the app's TicketDao. */
    fun ticketJson(store: Store, t: Store.Ticket, c: Store.Category): Map<String, Any?> {
        val creator = store.users.firstOrNull { it.id == t.createdBy }
        return linkedMapOf(
            "TicketId" to t.id, "TicketNumber" to t.number, "Category" to c.name, "TicketCategoryId" to c.id,
            "KabupatenKotaName" to store.regions.firstOrNull { it.kabupatenKotaId == c.kabupatenKotaId }?.name,
            "Code" to c.code, "Type" to c.type, "Description" to t.fields["description"], "NamaPembuat" to creator?.fullName,
            "NamaOpdKabupatenPembuat" to c.dinas, "Status" to t.status, "IsRead" to 0, "CreatedBy" to t.createdBy,
            "CreatedByEmail" to creator?.email, "CreatedAt" to t.createdAt, "UpdatedAt" to t.createdAt, "OpdId" to c.dinasId,
            "QrCode" to t.qrCode, "AlurLayanan" to "1",
        )
    }
}
