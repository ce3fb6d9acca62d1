/*
 * Part of the backend stand-in (see BackendStub.kt): the land and building tax (PBB) endpoints of
 * the main API, answering from the Store's tax objects and their SPPTs.
 */
package stub.server

import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized
import java.net.URLDecoder

object TaxRoutes {

    fun install(stub: BackendStub) {
        // Tax objects by filter[] "field|eq|value" pairs: kabupatenKotaId and IdentitasObjekPajak
        // (the NOP), as the object detail asks. An unknown NOP gives an empty list.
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
            ok(list.map(::taxObjectJson), count = list.size)
        }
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
