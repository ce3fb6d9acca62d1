/*
 * Part of the backend stand-in (see BackendStub.kt): the officer's ticket lists (the tickets that
 * wait for him, the requests he made), the look-up of a ticket's QR code, and a ticket's detail with
 * its workflow (histories, comments, attachments' verification, approve, reject, forward to officers of the region, take on,
 * paraf, the letter to the TND archive, a video call), answered from the Store's tickets, those the
 * kiosk and the request form create included. Each step changes the ticket's status, histories
 * and comments, which a later detail shows.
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
        // belongs to his dinas, and those forwarded to him. saya_kerjakan=1 keeps those no other
        // officer has taken on.
        stub.route("GET", "/ticket/tickets/daftar-permohonan") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val officer = store.officers.firstOrNull { it.id == user.officerId } ?: return@route ok(emptyList<Any>())
                val onlyMine = call.query["saya_kerjakan"] == "1"
                val categoryId = call.query["ticket_category_id"]?.toIntOrNull()
                list(store, call.query) { ticket, category ->
                    category.kabupatenKotaId == officer.kabupatenKotaId &&
                        (category.dinasId == officer.dinasId || officer.id in ticket.responsible) &&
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

        // A scanned code: the ticket whose QR code (or number) it is, as its citizen page on the portal
        // (the portal's root is URL_TARGET_FENDADOR_URL), which the screens open as the officer's detail.
        stub.route("POST", "/ticket/barcode/decrypt") { call ->
            if (call.user == null) return@route unauthorized
            val code = call.json?.asJsonObject?.get("code")?.asString.orEmpty()
            val store = call.stub.store
            val ticket = synchronized(store) { store.tickets.firstOrNull { it.qrCode == code || it.number == code } }
                ?: return@route fail(404, "Tiket tidak ditemukan")
            ok(call.stub.baseUrl + "citizen/pelayanan-detail/" + ticket.id)
        }
    }

    /** The routes of a ticket's detail and of the officers' steps on it. */
    fun installWorkflow(stub: BackendStub) {
        stub.route("GET", "/ticket/tickets/detail/(\\d+)") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val (ticket, category) = find(store, call.params[0].toInt()) ?: return@route fail(404, "Tiket tidak ditemukan")
                ok(detailJson(store, ticket, category, user.officerId) + CitizenRoutes.queueJson(store, ticket, category))
            }
        }

        // The ticket's print review, a PDF of its number, service and status.
        stub.route("GET", "/ticket/tickets/detail/(\\d+)/print-review") { call ->
            call.user ?: return@route unauthorized
            val store = call.stub.store
            val (ticket, category) = synchronized(store) { find(store, call.params[0].toInt()) } ?: return@route fail(404, "Tiket tidak ditemukan")
            BackendStub.Reply(200, pdf("${ticket.number} ${category.name} status ${ticket.status}"), "application/pdf")
        }

        // Who handled the ticket, and when: its maker first, then each officer's step.
        stub.route("GET", "/ticket/tickets/histories") { call ->
            call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val (ticket, _) = find(store, call.query["ticket_id"]?.toIntOrNull() ?: 0) ?: return@route fail(404, "Tiket tidak ditemukan")
                val creator = store.users.firstOrNull { it.id == ticket.createdBy }
                val steps = listOf((creator?.officerId ?: 0) to ticket.createdAt) + ticket.histories
                ok(steps.reversed().map { (officerId, at) ->
                    val officer = store.officers.firstOrNull { it.id == officerId }
                    linkedMapOf("PegawaiId" to officerId, "Dinas" to (officer?.dinas ?: creator?.fullName), "Jabatan" to officer?.jabatan,
                        "Name" to (officer?.name ?: creator?.fullName), "CreatedAt" to at)
                })
            }
        }

        // The ticket's comments, oldest first, paged by offset and limit; cancelled ones are gone.
        stub.route("GET", "/ticket/tickets/(\\d+)/comments") { call ->
            call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val (ticket, _) = find(store, call.params[0].toInt()) ?: return@route fail(404, "Tiket tidak ditemukan")
                val shown = ticket.comments.filter { it.status == 1 }
                val offset = call.query["offset"]?.toIntOrNull() ?: 0
                val limit = call.query["limit"]?.toIntOrNull() ?: shown.size
                ok(shown.drop(offset).take(limit).map { c ->
                    val officer = store.officers.firstOrNull { it.id == c.officerId }
                    val user = store.users.firstOrNull { it.id == c.userId }
                    linkedMapOf("Id" to c.id, "TicketId" to ticket.id, "Dinas" to officer?.dinas, "Jabatan" to officer?.jabatan,
                        "PegawaiId" to c.officerId, "Type" to c.type, "Name" to (officer?.name ?: user?.fullName), "Comment" to c.text,
                        "CreatedAt" to c.createdAt, "CreatedBy" to user?.email, "files" to emptyList<Any>(), "Status" to c.status,
                        "OpdKabupatenKotaId" to (officer?.dinasId ?: 0))
                }, count = shown.size)
            }
        }

        stub.route("POST", "/ticket/comments/create") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val text = call.form["comment"].orEmpty().trim()
            if (text.isEmpty()) return@route fail(400, "Komentar wajib diisi")
            synchronized(store) {
                val (ticket, _) = find(store, call.form["ticket_id"]?.toIntOrNull() ?: 0) ?: return@route fail(404, "Tiket tidak ditemukan")
                ticket.comments.add(Store.Comment(store.ids.incrementAndGet(), user.officerId ?: 0, user.id, text, call.form["type"]?.toIntOrNull() ?: 2))
            }
            ok(true)
        }

        // Only the comment's writer may cancel it.
        stub.route("PUT", "/ticket/comments/(\\d+)/cancel") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val comment = store.tickets.flatMap { it.comments }.firstOrNull { it.id == call.params[0].toInt() && it.status == 1 }
                    ?: return@route fail(404, "Komentar tidak ditemukan")
                if (comment.userId != user.id) return@route fail(403, "Komentar milik orang lain")
                comment.status = 0
            }
            ok(true, "Komentar berhasil dibatalkan")
        }

        // An attachment's verification (its id as detailJson gives it): status 0 approved, 1
        // rejected, with its note.
        stub.route("PUT", "/ticket/tickets/attachment-status/(\\d+)") { call ->
            call.user ?: return@route unauthorized
            val id = call.params[0].toInt()
            val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject
            val status = body?.get("status")?.takeIf { !it.isJsonNull }?.asInt ?: return@route fail(400, "status is required")
            val store = call.stub.store
            synchronized(store) {
                val ticket = store.tickets.firstOrNull { it.id == id / 100 }
                val name = ticket?.files?.keys?.elementAtOrNull(id % 100 - 1) ?: return@route fail(404, "Lampiran tidak ditemukan")
                ticket.fileStatus[name] = status to body.get("note")?.takeIf { !it.isJsonNull }?.asString
            }
            ok(true, "Success")
        }

        // A revised file for an attachment of the ticket (attachment_id[0], files[0]) with its new
        // status (status[0], 2: revised), which the attachment serves from now on.
        stub.route("POST", "/ticket/tickets/update-attachment/(\\d+)") { call ->
            call.user ?: return@route unauthorized
            val id = call.form["attachment_id[0]"]?.toIntOrNull() ?: 0
            val file = call.files["files[0]"] ?: return@route fail(400, "files is required")
            val store = call.stub.store
            synchronized(store) {
                val ticket = store.tickets.firstOrNull { it.id == call.params[0].toInt() && it.id == id / 100 }
                val name = ticket?.files?.keys?.elementAtOrNull(id % 100 - 1) ?: return@route fail(404, "Lampiran tidak ditemukan")
                ticket.revisions[name] = file.bytes
                ticket.fileStatus[name] = (call.form["status[0]"]?.toIntOrNull() ?: 2) to null
            }
            ok(true, "Success")
        }

        stub.route("GET", "/ticket/tickets/disposition/categories") { call ->
            call.user ?: return@route unauthorized
            ok(call.stub.store.dispositionCategories.map { linkedMapOf("Id" to it.id, "Name" to it.name) })
        }

        // The officers of a region a ticket can go to: by name (keyword), without one officer
        // (pegawai_id), of one dinas (opd_id) when given.
        stub.route("GET", "/api/references/kabupaten-kota/(\\d+)/pegawai") { call ->
            call.user ?: return@route unauthorized
            val keyword = call.query["keyword"].orEmpty()
            val opdId = call.query["opd_id"]?.toIntOrNull()
            ok(call.stub.store.officers.filter {
                it.kabupatenKotaId == call.params[0].toInt() && it.id.toString() != call.query["pegawai_id"] &&
                    (opdId == null || it.dinasId == opdId) && it.name.contains(keyword, ignoreCase = true)
            }.map(Routes::officerJson))
        }

        // Approve: the ticket is done (status 2).
        step(stub, "tickets/approve", "remark") { ticket, _, _ -> if (ticket.status >= 2) "Tiket sudah selesai" else { ticket.status = 2; null } }

        // Reject: the ticket is refused (status 3); the reason is required.
        step(stub, "tickets/reject", "note") { ticket, _, note ->
            when {
                note.isEmpty() -> "Alasan penolakan wajib diisi"
                ticket.status >= 2 -> "Tiket sudah selesai"
                else -> { ticket.status = 3; null }
            }
        }

        // Forward: the chosen officers handle the ticket now (status 1) under a disposition category.
        step(stub, "tickets/forward", "note") { ticket, call, _ ->
            val store = call.stub.store
            val ids = call.form.filterKeys { it.startsWith("pegawai_ids[") }.values.mapNotNull { it.toIntOrNull() }
                .filter { id -> store.officers.any { it.id == id } }
            if (ids.isEmpty()) return@step "Pilih pegawai tujuan"
            if (ticket.status >= 2) return@step "Tiket sudah selesai"
            val category = store.dispositionCategories.firstOrNull { it.id == call.form["disposition_category_id"]?.toIntOrNull() }
            ticket.forwards.add((call.user?.officerId ?: 0) to (category?.name ?: ""))
            ticket.responsible.clear()
            ticket.responsible.addAll(ids)
            ticket.status = 1
            null
        }

        // Take on (tickets/response): the officer handles the ticket (status 1).
        stub.route("POST", "/ticket/tickets/response") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val (ticket, _) = find(store, call.form["ticket_id"]?.toIntOrNull() ?: 0) ?: return@route fail(404, "Tiket tidak ditemukan")
                val officerId = user.officerId ?: return@route fail(403, "Bukan pegawai")
                if (ticket.handlerOfficerId != null && ticket.handlerOfficerId != officerId) return@route fail(400, "Tiket sudah dikerjakan pegawai lain")
                ticket.handlerOfficerId = officerId
                if (officerId !in ticket.responsible) ticket.responsible.add(officerId)
                if (ticket.status == 0) ticket.status = 1
                ticket.histories.add(officerId to System.currentTimeMillis())
            }
            ok(true)
        }

        // The officer's paraf on the ticket (its URL is the create URL followed by the id).
        stub.route("POST", "/ticket/tickets/create(\\d+)/signature") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val (ticket, _) = find(store, call.params[0].toInt()) ?: return@route fail(404, "Tiket tidak ditemukan")
                val officerId = user.officerId ?: return@route fail(403, "Bukan pegawai")
                val now = System.currentTimeMillis()
                ticket.signatures[officerId] = now
                ticket.histories.add(officerId to now)
            }
            ok(true, "Paraf berhasil")
        }

        // The ticket's letter to the TND archive, with its number: the letter's page comes back.
        stub.route("POST", "/ticket/tickets/send-tnd-bogor") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            synchronized(store) {
                val (ticket, _) = find(store, call.form["ticket_id"]?.toIntOrNull() ?: 0) ?: return@route fail(404, "Tiket tidak ditemukan")
                ticket.letterNumber = call.form["nomor_surat"]
                ticket.externalUrl = call.stub.baseUrl + "tnd/" + ticket.id
                ticket.histories.add((user.officerId ?: 0) to System.currentTimeMillis())
                call.form["comment"]?.takeIf { it.isNotBlank() }?.let {
                    ticket.comments.add(Store.Comment(store.ids.incrementAndGet(), user.officerId ?: 0, user.id, it, 2))
                }
                ok(linkedMapOf("status" to "success", "surat_id" to "${ticket.id}", "url" to ticket.externalUrl))
            }
        }

        // The signed-in officer's (or citizen's own) notifications of a ticket are read.
        stub.route("POST", "/ticket/notifications/read/byid") { call ->
            val user = call.user ?: return@route unauthorized
            val ticketId = call.form["ticket_id"]?.toIntOrNull() ?: 0
            synchronized(call.stub.store) {
                call.stub.store.notifications.filter {
                    it.ticketId == ticketId && (if (it.pegawaiIdTujuan != 0) it.pegawaiIdTujuan == user.officerId else it.userId == user.id)
                }.forEach { it.status = 1 }
            }
            ok(true)
        }
    }

    /**
     * An officer's step on a ticket (multipart ticket_id and a note field): [apply] changes the
     * ticket or says why it may not; a step taken is the officer's history, its note a comment.
     */
    private fun step(stub: BackendStub, path: String, noteField: String, apply: (Store.Ticket, BackendStub.Call, String) -> String?) {
        stub.route("POST", "/ticket/$path") { call ->
            val user = call.user ?: return@route unauthorized
            val officerId = user.officerId ?: return@route fail(403, "Bukan pegawai")
            val store = call.stub.store
            synchronized(store) {
                val (ticket, _) = find(store, call.form["ticket_id"]?.toIntOrNull() ?: 0) ?: return@route fail(404, "Tiket tidak ditemukan")
                val note = call.form[noteField].orEmpty().trim()
                apply(ticket, call, note)?.let { return@route fail(400, it) }
                ticket.histories.add(officerId to System.currentTimeMillis())
                if (note.isNotEmpty()) ticket.comments.add(Store.Comment(store.ids.incrementAndGet(), officerId, user.id, note, 2))
            }
            ok(true)
        }
    }

    private fun find(store: Store, id: Int): Pair<Store.Ticket, Store.Category>? {
        val ticket = store.tickets.firstOrNull { it.id == id } ?: return null
        return store.categories.firstOrNull { it.id == ticket.categoryId }?.let { ticket to it }
    }

    /**
     * The shape of the app's TicketDao for the detail: the list's fields with the ticket's workflow.
     * IsOwner tells the officer [viewer] that he handles the ticket now and may decide on it.
     */
    fun detailJson(store: Store, t: Store.Ticket, c: Store.Category, viewer: Int?): Map<String, Any?> = ticketJson(store, t, c) + linkedMapOf(
        "Komunikasi" to 1, "Komentar" to t.comments.count { it.status == 1 }, "IsOwner" to if (viewer in t.responsible) 1 else 0, "PrintNumber" to t.letterNumber,
        "ExternalUrl" to t.externalUrl, "Integrasi" to t.integrasi, "FormBuilderResult" to CreateRoutes.formBuilderResultJson(store, t, c),
        "ChainTicket" to CitizenRoutes.chainJson(store, t, c),
        "PenanggungJawab" to t.responsible.map { id -> linkedMapOf("Id" to id, "Name" to store.officers.firstOrNull { it.id == id }?.name) },
        "ForwardBy" to t.forwards.map { (id, category) ->
            val officer = store.officers.firstOrNull { it.id == id }
            linkedMapOf("Id" to id, "Dinas" to officer?.dinas, "Jabatan" to officer?.jabatan, "Name" to officer?.name, "CategoryDisposition" to category)
        },
        "PegawaiSignatures" to t.signatures.map { (id, at) ->
            linkedMapOf("Id" to id, "Name" to store.officers.firstOrNull { it.id == id }?.name, "Status" to if (at > 0) 1 else 0, "DateTime" to at)
        },
        // The ticket's own attachments, each under the ticket API's attachments/tickets/<id>/, its
        // id the ticket's times 100 plus its place, with its verification.
        "files" to t.files.keys.mapIndexed { i, name ->
            val type = name.substringBeforeLast('.')
            linkedMapOf("Id" to t.id * 100 + i + 1, "Name" to type, "FileName" to name, "FilePath" to "attachments/tickets/${t.id}/$name", "TypeName" to type,
                "Status" to (t.fileStatus[name]?.first ?: 0), "Note" to t.fileStatus[name]?.second)
        },
    )

    /** A one-page PDF showing [text]. */
    private fun pdf(text: String): ByteArray {
        val stream = "BT /F1 12 Tf 40 780 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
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
            "NamaOpdKabupatenPembuat" to c.dinas, "Status" to t.status, "IsRead" to 0, "CreatedBy" to (creator?.officerId ?: t.createdBy),
            "CreatedByEmail" to creator?.email, "CreatedAt" to t.createdAt, "UpdatedAt" to t.createdAt, "OpdId" to c.dinasId,
            "QrCode" to t.qrCode, "AlurLayanan" to "1",
        )
    }
}
