/*
 * Part of the backend stand-in (see BackendStub.kt): the citizen's requests: the user's own
 * tickets, the queue fields of a ticket's detail (TicketRoutes serves the detail, its comments and
 * the read mark of its notifications), its cancel, the queue days (holidays marked) and sessions of a queue service, and the OPDs of a region that the
 * service catalogue filters by.
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized
import java.net.URLDecoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object CitizenRoutes {
    /** How many coming days a queue service offers. */
    const val QUEUE_DAYS = 7

    fun install(stub: BackendStub) {
        // The signed-in user's own tickets in the region (kabupaten_kota_id), keyword in the
        // number, service or description, sort 1 oldest first (else newest first), paged by
        // offset and limit.
        stub.route("GET", "/ticket/tickets/get-ticket-citizen") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val region = call.query["kabupaten_kota_id"]?.toIntOrNull()
            val keyword = call.query["keyword"]?.trim().orEmpty()
            synchronized(store) {
                val mine = store.tickets.mapNotNull { t ->
                    val c = store.categories.firstOrNull { it.id == t.categoryId } ?: return@mapNotNull null
                    val text = listOf(t.number, c.name, t.fields["description"].orEmpty())
                    if (t.createdBy != user.id || (region != null && c.kabupatenKotaId != region) ||
                        (keyword.isNotEmpty() && text.none { it.contains(keyword, ignoreCase = true) })) null else t to c
                }.sortedWith(compareBy({ it.first.createdAt }, { it.first.id }))
                val ordered = if (call.query["sort"] == "1") mine else mine.reversed()
                val offset = call.query["offset"]?.toIntOrNull() ?: 0
                val limit = call.query["limit"]?.toIntOrNull() ?: ordered.size
                ok(ordered.drop(offset).take(limit).map { (t, c) -> TicketRoutes.ticketJson(store, t, c) }, count = ordered.size)
            }
        }

        // A ticket's detail, for its user or an officer of its service's dinas: the list fields,
        // its queue ticket (DetailAntrian) and QR code.
        // Cancels the user's own ticket while it is new (status 0): it becomes 6.
        stub.route("POST", "/ticket/tickets/cancel") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val id = call.form["ticket_id"]?.toIntOrNull() ?: return@route fail(400, "ticket_id is required")
            synchronized(store) {
                val ticket = store.tickets.firstOrNull { it.id == id && it.createdBy == user.id } ?: return@route fail(404, "Tiket tidak ditemukan")
                if (ticket.status != 0) return@route fail(400, "Tiket tidak dapat dibatalkan")
                ticket.status = 6
            }
            ok(true, message = "Tiket berhasil dibatalkan")
        }

        // The coming days of a queue service from today, each open (status 0) or a holiday
        // (status 1).
        stub.route("GET", "/api/configurations/kalender/hari-libur-by-ticket-category") { call ->
            val store = call.stub.store
            val categoryId = call.query["ticketCategoryId"]?.toIntOrNull() ?: return@route fail(400, "ticketCategoryId is required")
            val holidays = synchronized(store) { store.holidays.filter { it.categoryId == categoryId }.map { it.date } }
            val locale = Locale("id", "ID")
            ok((0 until QUEUE_DAYS).map { LocalDate.now().plusDays(it.toLong()) }.map { day ->
                linkedMapOf(
                    "fullDate" to day.toString(), "month" to day.format(DateTimeFormatter.ofPattern("MMM", locale)),
                    "date" to day.format(DateTimeFormatter.ofPattern("dd")), "days" to day.format(DateTimeFormatter.ofPattern("EEE", locale)),
                    "status" to if (day.toString() in holidays) 1 else 0,
                )
            })
        }

        // The sessions of a queue service in a region (filter[] antrianschedule.kabupatenkotaid
        // and .ticketcategoryid, "field|eq|value") on a day (date): available (statusAntrian 2)
        // while its tickets of that day are fewer than its quota, else full (1). A holiday has none.
        stub.route("GET", "/api/antrian/current-date-schedules") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val filters = (call.exchange.requestURI.rawQuery ?: "").split('&').map { URLDecoder.decode(it, "UTF-8") }
                .filter { it.startsWith("filter[]=") }.map { it.removePrefix("filter[]=").split("|") }
                .filter { it.size == 3 && it[1] == "eq" }.associate { it[0] to it[2].toIntOrNull() }
            val region = filters["antrianschedule.kabupatenkotaid"]
            val categoryId = filters["antrianschedule.ticketcategoryid"]
            val date = call.query["date"] ?: LocalDate.now().toString()
            synchronized(store) {
                if (store.holidays.any { it.categoryId == categoryId && it.date == date }) return@route ok(emptyList<Any>())
                ok(store.queueSessions.filter { it.categoryId == categoryId && it.kabupatenKotaId == region }.map { s ->
                    val taken = store.tickets.count { it.queueDate == date && it.fields["schedule_id"] == s.id.toString() }
                    linkedMapOf("id" to s.id, "kabupatenKotaId" to s.kabupatenKotaId, "ticketCategoryId" to s.categoryId,
                        "jamMulai" to s.start, "jamSelesai" to s.end, "quota" to s.quota, "status" to 1,
                        "statusAntrian" to if (taken < s.quota) 2 else 1, "zonaWaktu" to s.zone)
                })
            }
        }

        // The OPDs (dinas) of a region with how many services each offers, its units' included.
        stub.route("GET", "/ticket/admin/dashboard/total-pelayanan/opd/(\\d+)") { call ->
            val store = call.stub.store
            val region = call.params[0].toInt()
            val groups = synchronized(store) {
                store.categories.filter { it.kabupatenKotaId == region && it.status == 1 }.groupBy { it.dinasId }
            }
            ok(groups.map { (dinasId, cats) ->
                linkedMapOf("KategoriId" to 0, "KabupatenKotaId" to region.toString(), "OpdKabupatenKotaId" to dinasId,
                    "OpdKabupatenKotaName" to cats.first().dinas, "Name" to cats.first().dinas, "Count" to cats.size,
                    "Child" to emptyList<Any>(), "OpdParendId" to 0)
            })
        }
        // The units under one of a region's OPDs (the villages of a district) that offer services,
        // with how many each offers.
        stub.route("GET", "/ticket/admin/dashboard/total-pelayanan/kabupaten-kota/(\\d+)/opd/(\\d+)") { call ->
            val store = call.stub.store
            val region = call.params[0].toInt()
            val dinasId = call.params[1].toInt()
            val units = synchronized(store) {
                store.categories.filter { it.kabupatenKotaId == region && it.dinasId == dinasId && it.unitId > 0 && it.status == 1 }.groupBy { it.unitId }
            }
            ok(units.map { (unitId, cats) ->
                linkedMapOf("KategoriId" to 0, "KabupatenKotaId" to region.toString(), "OpdKabupatenKotaId" to unitId,
                    "OpdKabupatenKotaName" to cats.first().unit, "Name" to cats.first().unit, "Count" to cats.size,
                    "Child" to emptyList<Any>(), "OpdParendId" to dinasId)
            })
        }
    }

    /** The queue fields of the app's TicketDao that the detail reads beside the workflow's. */
    fun queueJson(store: Store, t: Store.Ticket, c: Store.Category): Map<String, Any?> {
        val session = store.queueSessions.firstOrNull { it.id.toString() == t.fields["schedule_id"] }
        return linkedMapOf(
            "AdditionalCode" to t.queueCode, "JenisLayanan" to c.jenisPendaftaranLayanan,
            "DetailAntrian" to t.queueCode?.let {
                linkedMapOf("id" to t.id, "scheduleId" to (session?.id ?: 0), "kabupatenKotaId" to c.kabupatenKotaId,
                    "userId" to t.createdBy, "ticketCategoryId" to c.id, "ticketId" to t.id, "noAntrian" to it.drop(1).toInt(),
                    "tanggal" to t.queueDate, "jamMulai" to session?.start, "jamSelesai" to session?.end, "status" to t.status,
                    "zonaWaktu" to session?.zone)
            },
        )
    }

    /**
     * The chain a ticket belongs to (the app's ChainTicketDao): its chain transaction (the
     * chain_trx_id it was sent with, else its own id when its service has a chain) and the
     * services that continue its service. None for a ticket outside a chain.
     */
    fun chainJson(store: Store, t: Store.Ticket, c: Store.Category): Map<String, Any?>? {
        val trx = t.fields["chain_trx_id"]?.toIntOrNull()?.takeIf { it > 0 } ?: if (c.chain.isNotEmpty()) t.id else return null
        return linkedMapOf("ChainTrxId" to trx, "CategoryChain" to c.chain.mapNotNull { id -> store.categories.firstOrNull { it.id == id } }.mapIndexed { i, next ->
            linkedMapOf("TicketCategoryId" to next.id, "kabupatenKotaId" to next.kabupatenKotaId, "OpdKabupatenKotaId" to next.dinasId,
                "CategoryName" to next.name, "OpdName" to next.dinas, "Description" to next.description, "Position" to i + 1)
        })
    }
}
