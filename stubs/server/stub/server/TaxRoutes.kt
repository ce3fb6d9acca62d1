/*
 * Part of the backend stand-in (see BackendStub.kt): the land and building tax (PBB) endpoints of
 * the main API, answering from the Store's tax objects and their SPPTs.
 */
package stub.server

import com.google.gson.JsonObject
import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

object TaxRoutes {

    fun install(stub: BackendStub) {
        // Tax objects by filter[] "field|eq|value" pairs: kabupatenKotaId and IdentitasObjekPajak
        // (the NOP), as the object detail asks, or npwpd. An unknown NOP gives an empty list.
        stub.route("GET", "/api/revenue/tax/kabupaten-kota/objek-pajak") { call ->
            if (call.user == null) return@route unauthorized
            val filters = filters(call)
            val store = call.stub.store
            val list = synchronized(store) {
                store.taxObjects.filter { o ->
                    filters.all { (field, value) ->
                        when (field.lowercase()) {
                            "kabupatenkotaid" -> "${o.kabupatenKotaId}" == value
                            "identitasobjekpajak" -> o.nop == value
                            else -> false
                        }
                    }
                }
            }
            // A search by a taxpayer's NPWPD finds the regional (non-PBB) objects.
            val nonPbb = NonPbbRoutes.search(store, filters)
            ok(list.map(::taxObjectJson) + nonPbb, count = list.size + nonPbb.size)
        }

        // PBB service requests (permohonan pelayanan) under the PBB revenue code r: a region's
        // service types, a type's decision types and attachments (with template files), a new
        // request and the files uploaded to it.
        val pbb = "/api/revenue/tax/(\\d+)/kabupaten-kota"
        stub.route("GET", "$pbb/permohonan-pelayanan/configurations/jenis-pelayanan") { call ->
            if (call.user == null) return@route unauthorized
            val region = filters(call).firstOrNull { it.first == "kabupatenKotaId" }?.second?.toIntOrNull()
            val list = call.stub.store.pbbServiceTypes.filter { it.kabupatenKotaId == region }
            ok(list.map { linkedMapOf("kabupatenKotaId" to it.kabupatenKotaId, "kodeJenisPelayanan" to it.kode,
                "namaJenisPelayanan" to it.nama, "jenisPajak" to call.params[0].toInt(), "status" to 1) }, count = list.size)
        }
        stub.route("GET", "$pbb/(\\d+)/permohonan-pelayanan/configurations/jenis-keputusan") { call ->
            if (call.user == null) return@route unauthorized
            val kode = filters(call).firstOrNull { it.first == "kodeJenisPelayanan" }?.second
            val type = serviceType(call.stub.store, call.params[1].toInt(), kode) ?: return@route fail(404, "Jenis pelayanan tidak ditemukan")
            ok(type.decisions.map { (k, n) -> linkedMapOf("kabupatenKotaId" to type.kabupatenKotaId, "kodeJenisKeputusan" to k,
                "namaJenisKeputusan" to n, "jenisPajak" to call.params[0].toInt(), "status" to 1) }, count = type.decisions.size)
        }
        stub.route("GET", "$pbb/(\\d+)/permohonan-pelayanan/configurations/kode-jenis-pelayanan/([^/]+)") { call ->
            if (call.user == null) return@route unauthorized
            val type = serviceType(call.stub.store, call.params[1].toInt(), call.params[2]) ?: return@route fail(404, "Jenis pelayanan tidak ditemukan")
            ok(type.attachments.map { linkedMapOf("kabupatenKotaId" to type.kabupatenKotaId, "kodeJenisPelayanan" to type.kode,
                "kodeJenisLampiran" to it.kode, "namaJenisLampiran" to it.nama, "templateFileName" to it.template,
                "status" to it.status, "jenisPajak" to call.params[0].toInt()) }, count = type.attachments.size)
        }
        // A template file, as the app downloads it; its content names the attachment it is for.
        stub.route("GET", "$pbb/(\\d+)/permohonan-pelayanan/configurations/kode-jenis-pelayanan/([^/]+)/kode-jenis-lampiran/([^/]+)/([^/]+)") { call ->
            if (call.user == null) return@route unauthorized
            val attachment = serviceType(call.stub.store, call.params[1].toInt(), call.params[2])?.attachments
                ?.firstOrNull { it.kode == call.params[3] && it.template == call.params[4] } ?: return@route fail(404, "Template tidak ditemukan")
            BackendStub.Reply(200, contentType = "application/pdf", body = pdf(listOf("Template ${attachment.nama}")))
        }
        stub.route("POST", "$pbb/permohonan-pelayanan") { call ->
            val user = call.user ?: return@route unauthorized
            val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@route fail(400, "Data permohonan tidak valid")
            val store = call.stub.store
            val region = body.get("kabupatenKotaId")?.asInt ?: 0
            val kode = body.getAsJsonObject("detail")?.get("kodeJenisPelayanan")?.asString
            if (serviceType(store, region, kode) == null) return@route fail(400, "Jenis pelayanan tidak ditemukan")
            for (field in listOf("namaPemohon", "alamatPemohon", "emailPemohon", "teleponPemohon")) {
                if (body.get(field)?.takeIf { !it.isJsonNull }?.asString.isNullOrBlank()) return@route fail(400, "$field wajib diisi")
            }
            val request = synchronized(store) {
                Store.PbbRequest(store.ids.incrementAndGet(), store.ids.incrementAndGet(), user.id, body).also { store.pbbRequests.add(it) }
            }
            ok(JsonObject().apply {
                body.entrySet().forEach { (k, v) -> add(k, v) }
                addProperty("id", request.id)
                addProperty("ticketId", request.ticketId)
            })
        }
        stub.route("POST", "$pbb/permohonan-pelayanan/(\\d+)/files/([^/]+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val request = synchronized(store) { store.pbbRequests.firstOrNull { it.id == call.params[1].toInt() } }
                ?: return@route fail(404, "Permohonan tidak ditemukan")
            val file = call.form["file"] ?: return@route fail(400, "File wajib diisi")
            synchronized(store) { request.files[call.params[2]] = file }
            ok(file)
        }

        // The e-SPPT of a NOP's tax year, for the taxpayer's NIK: a PDF with the year's bill.
        stub.route("GET", "/api/revenue/tax/kabupaten-kota/pbb/e-sppt/(\\d+)/(\\d+)") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val o = synchronized(store) { store.taxObjects.firstOrNull { it.nop == call.params[0] } }
                ?: return@route fail(404, "NOP tidak ditemukan")
            if (call.query["nik"] != o.ownerNik) return@route fail(403, "NIK tidak sesuai dengan wajib pajak")
            val sppt = o.sppts.firstOrNull { "${it.year}" == call.params[1] } ?: return@route fail(404, "SPPT tahun ${call.params[1]} tidak ditemukan")
            BackendStub.Reply(200, contentType = "application/pdf", body = pdf(listOf(
                "SPPT PBB ${sppt.year}", "NOP ${o.nop}", "Wajib Pajak ${o.ownerName}", "Letak ${o.address}", "PBB terhutang ${sppt.amount}")))
        }

        // The tax map page that the tax map screen shows (its setting URL_TARGET_TAX_MAP points here).
        stub.route("GET", "/revenue/taxationmap") { _ ->
            BackendStub.Reply(200, contentType = "text/html; charset=utf-8",
                body = "<html><head><title>Peta Pajak</title></head><body><h1>Peta Pajak</h1></body></html>".toByteArray(StandardCharsets.UTF_8))
        }
    }

    private fun serviceType(store: Store, region: Int, kode: String?): Store.PbbServiceType? =
        synchronized(store) { store.pbbServiceTypes.firstOrNull { it.kabupatenKotaId == region && it.kode == kode } }

    /** A one-page PDF with the lines of text, written with its cross-reference table. */
    fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 50 ${780 - i * 20} Td (${l.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(StandardCharsets.ISO_8859_1)
    }

    /** The filter[] values of the query (it may repeat), as field to value of "field|eq|value". */
    fun filters(call: BackendStub.Call): List<Pair<String, String>> =
        call.exchange.requestURI.rawQuery.orEmpty().split('&').mapNotNull {
            val parts = it.split('=', limit = 2)
            if (URLDecoder.decode(parts[0], "UTF-8") != "filter[]") null
            else URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8").split('|').takeIf { f -> f.size == 3 && f[1] == "eq" }?.let { f -> f[0] to f[2] }
        }

    /** The shape of the app's TaxObjectDao, with its SPPTs as TagihanPbbDao. */
    fun taxObjectJson(o: Store.TaxObject): Map<String, Any?> = linkedMapOf(
        "id" to o.id, "kabupatenKotaId" to o.kabupatenKotaId, "identitasObjekPajak" to o.nop,
        "kodeJenisPajak" to "PBB", "namaJenisPajak" to "PBB", "namaJenisPajakUsaha" to "PBB-P2",
        "namaObjekPajak" to o.name, "alamatObjekPajak" to o.address, "nomorIdentitasWp" to o.ownerNik,
        "namaWajibPajak" to o.ownerName, "jenisPajak" to 1, "status" to 1,
        "tagihanPbb" to o.sppts.map { b ->
            linkedMapOf(
                "kabupatenKotaId" to o.kabupatenKotaId, "identitasObjekPajak" to o.nop, "nomorTagihan" to "${o.nop}${b.year}",
                "tahunPajak" to "${b.year}", "alamatObjekPajak" to o.address, "nomorIdentitasWajibPajak" to o.ownerNik,
                "namaWajibPajak" to o.ownerName, "pbbTerhutang" to b.amount, "pokok" to b.amount, "denda" to 0,
                "tagihan" to b.amount, "jatuhTempo" to b.dueDate, "statusTagihan" to b.status,
            )
        },
    )
}
