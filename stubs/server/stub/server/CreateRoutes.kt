/*
 * Part of the backend stand-in (see BackendStub.kt): the officer's request form. The dinas of the
 * officer's region and their services, the region references of the forms' area fields, a
 * ticket's form answers (kept with the ticket that tickets/create stores) and the files uploaded
 * for its file fields.
 */
package stub.server

import com.google.gson.Gson
import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.page
import stub.server.BackendStub.Companion.unauthorized

object CreateRoutes {

    fun install(stub: BackendStub) {
        // The dinas (OPD) that have services in the region (kabupaten_kota_id).
        stub.route("GET", "/ticket/dinas") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val region = call.query["kabupaten_kota_id"]?.toIntOrNull() ?: return@route fail(400, "kabupaten_kota_id is required")
            val dinas = synchronized(store) {
                store.categories.filter { it.kabupatenKotaId == region }.distinctBy { it.dinasId }
                    .map { linkedMapOf("id" to it.dinasId, "suratKeputusanId" to 0, "kode" to "${it.dinasId}", "nama" to it.dinas, "tipe" to 1) }
            }
            ok(dinas, count = dinas.size)
        }

        // One dinas's service categories, or one unit's under it.
        stub.route("GET", "/ticket/dinas/(\\d+)/ticket-categories") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val id = call.params[0].toInt()
            val list = synchronized(store) { store.categories.filter { (it.dinasId == id || it.unitId == id) && it.status == 1 } }
            ok(list.map(HomeRoutes::categoryJson), count = list.size)
        }

        // The region references: provinces, then the places of one parent at each level below.
        stub.route("GET", "/api/references/regions/provinsis") { call -> areas(call, 1, null) }
        stub.route("GET", "/api/references/regions/provinsis/(\\d+)/kabupaten-kotas") { call -> areas(call, 2, call.params[0].toInt()) }
        stub.route("GET", "/api/references/regions/kabupaten-kotas/(\\d+)/kecamatans") { call -> areas(call, 3, call.params[0].toInt()) }
        stub.route("GET", "/api/references/regions/kecamatans/(\\d+)/kelurahans") { call -> areas(call, 4, call.params[0].toInt()) }

        // The file of a file field: the form result (id), its element's answer (elementResultId)
        // and the file, kept with the answer of the ticket's form result.
        stub.route("POST", "/api/formbuilder/forms/results/kabupaten-kota/(\\d+)/upload") { call ->
            if (call.user == null) return@route unauthorized
            val store = call.stub.store
            val formResultId = call.form["id"]?.toIntOrNull() ?: return@route fail(400, "id is required")
            val elementResultId = call.form["elementResultId"]?.toIntOrNull() ?: return@route fail(400, "elementResultId is required")
            val file = call.files.values.firstOrNull() ?: return@route fail(400, "A file is required")
            synchronized(store) {
                val result = store.tickets.filter { it.formResultId == formResultId }.flatMap { it.results }
                    .firstOrNull { it.id == elementResultId } ?: return@route fail(404, "Form result not found")
                result.fileName = call.form["fileName"] ?: file.fileName
                result.file = file.bytes
            }
            ok(true)
        }
    }

    private fun areas(call: BackendStub.Call, level: Int, parentId: Int?): BackendStub.Reply {
        if (call.user == null) return unauthorized
        val store = call.stub.store
        val list = synchronized(store) { store.areas.filter { it.level == level && (parentId == null || it.parentId == parentId) } }
        return page(list.sortedBy { it.name }.map {
            linkedMapOf("id" to it.id, "provinsiId" to if (level == 2) it.parentId else 0, "code" to it.code, "name" to it.name,
                "type" to it.type, "status" to 1)
        }, call.query)
    }

    /**
     * The answers of a ticket sent with its form (element_id[i], value[i]): one result each, whose
     * id the reply's FormResultData gives for the upload of a file field's file. The answers to a
     * group's fields come row after row, each row's in the group's order: they are also kept as
     * the rows of the group's own result, a field not after the last one of a row starting the next.
     */
    fun formResults(store: Store, fields: Map<String, String>): List<Store.ElementResult> {
        val results = mutableListOf<Store.ElementResult>()
        for (i in generateSequence(0) { it + 1 }.takeWhile { fields.containsKey("element_id[$it]") }) {
            val elementId = fields["element_id[$i]"]!!.toInt()
            val group = store.formElements.firstOrNull { e -> e.group.any { it.elementId == elementId } }
            val label = (group?.group ?: store.formElements).firstOrNull { it.elementId == elementId }?.label.orEmpty()
            val answer = Store.ElementResult(store.ids.incrementAndGet(), elementId, label, fields["value[$i]"].orEmpty())
            results.add(answer)
            if (group == null) continue
            val parent = results.firstOrNull { it.elementId == group.elementId }
                ?: Store.ElementResult(store.ids.incrementAndGet(), group.elementId, group.label, "").also { results.add(it) }
            val place = { r: Store.ElementResult -> group.group.indexOfFirst { it.elementId == r.elementId } }
            val row = parent.rows.lastOrNull()?.takeIf { place(it.last()) < place(answer) }
            if (row != null) row.add(answer) else parent.rows.add(mutableListOf(answer))
        }
        return results
    }

    /**
     * Saves the answers of a form result the app sends as JSON (elementResults: elementId, value)
     * as the ticket's: an answered field's answer is replaced, a new one added.
     */
    fun saveFormResult(store: Store, ticket: Store.Ticket, json: String) {
        val sent = Gson().fromJson(json, com.google.gson.JsonObject::class.java).getAsJsonArray("elementResults") ?: return
        if (ticket.formResultId == 0) ticket.formResultId = store.ids.incrementAndGet()
        for (item in sent.map { it.asJsonObject }) {
            val elementId = item.get("elementId")?.asInt ?: continue
            val value = listOf("value", "rawValue").firstNotNullOfOrNull { key -> item.get(key)?.takeIf { !it.isJsonNull }?.asString }.orEmpty()
            val old = ticket.results.firstOrNull { it.elementId == elementId }
            if (old != null) old.value = value
            else ticket.results.add(Store.ElementResult(store.ids.incrementAndGet(), elementId, item.get("question")?.takeIf { !it.isJsonNull }?.asString.orEmpty(), value))
        }
    }

    /**
     * A ticket's form result as the detail gives it (the app's FormBuilderResultDao): its
     * category's form, each field with the ticket's answer (a group's with its rows as its
     * valueGroup); an officer's field is authorized to
     * the officers of its dinas (referenceType 3).
     */
    fun formBuilderResultJson(store: Store, ticket: Store.Ticket, category: Store.Category): Map<String, Any?>? {
        val elements = store.formElements.filter { it.categoryId == category.id }
        if (ticket.formResultId == 0 || elements.isEmpty()) return null
        return linkedMapOf("formResultId" to ticket.formResultId, "form" to linkedMapOf(
            "formId" to category.id, "name" to category.name, "title" to category.name, "status" to 1,
            "elements" to elements.mapIndexed { i, e ->
                val answer = ticket.results.firstOrNull { it.elementId == e.elementId }
                elementJson(e, i + 1) + linkedMapOf(
                    "elementResult" to answer?.let {
                        linkedMapOf("id" to it.id, "value" to it.value, "valueGroup" to it.rows.map { row ->
                            linkedMapOf("groupElements" to row.map { r ->
                                linkedMapOf("elementId" to r.elementId, "label" to r.label, "elementResult" to linkedMapOf("id" to r.id, "value" to r.value))
                            })
                        })
                    },
                    "elementAuthorization" to if (e.officerDinasId > 0) listOf(linkedMapOf("referenceType" to 3, "referenceId" to e.officerDinasId)) else emptyList(),
                )
            },
        ))
    }

    /** The app's FormResultData of a ticket's answers. */
    fun formResultJson(ticket: Store.Ticket): Map<String, Any?>? = if (ticket.formResultId == 0) null else linkedMapOf(
        "FormId" to ticket.fields["form_id"]?.toIntOrNull(), "FormResultId" to ticket.formResultId,
        "FormElementResult" to ticket.results.map {
            linkedMapOf("ElementId" to it.elementId, "ElementResultId" to it.id, "ParentId" to 0, "Label" to it.label, "Value" to it.value)
        },
    )

    /**
     * The shape of the app's ElementDao; presence 1 makes it required. A drop-down's options are
     * its texts (value "<n>"), a group's fields its groupElements, an area field's drop-downs the
     * levels of the region references.
     */
    fun elementJson(e: Store.FormElement, order: Int): Map<String, Any?> = linkedMapOf(
        "elementId" to e.elementId, "parentId" to 0, "name" to e.label, "label" to e.label, "orderNumber" to order,
        "order" to order, "type" to e.type, "subType" to e.subType, "presence" to if (e.required) 1 else 0, "status" to 1,
        "defaultValue" to if (e.rows.isEmpty()) null else Gson().toJson(e.rows.map { row ->
            e.group.zip(row).map { (g, value) -> linkedMapOf("elementId" to g.elementId, "label" to g.label, "elementResult" to mapOf("value" to value)) }
        }),
        "options" to e.options.mapIndexed { i, text ->
            linkedMapOf("optionId" to i + 1, "value" to "${i + 1}", "text" to text, "orderNumber" to i + 1, "status" to 1)
        },
        "elementAuthorization" to emptyList<Any>(),
        "groupElements" to if (e.type == 12) {
            listOf("Provinsi", "Kabupaten / Kota", "Kecamatan", "Desa / Kelurahan").mapIndexed { i, level ->
                elementJson(Store.FormElement(e.categoryId, e.elementId * 10 + i + 1, level, e.required, type = 6), i + 1)
            }
        } else e.group.mapIndexed { i, g -> elementJson(g, i + 1) },
        "elements" to emptyList<Any>(),
    )
}
