/*
 * Part of the backend stand-in (see BackendStub.kt): the endpoints of the officer's home screen,
 * answering from the Store's categories, notifications and blog posts.
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.page
import stub.server.BackendStub.Companion.unauthorized

object HomeRoutes {

    fun install(stub: BackendStub) {
        // The signed-in officer's notifications, newest first, paged by offset and limit.
        stub.route("GET", "/ticket/notifications/pegawai") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val mine = synchronized(store) {
                store.notifications.filter { it.pegawaiIdTujuan == user.officerId }.sortedByDescending { it.createdAt }
            }
            val offset = call.query["offset"]?.toIntOrNull() ?: 0
            val limit = call.query["limit"]?.toIntOrNull() ?: mine.size
            ok(mine.drop(offset).take(limit).map(::notificationJson), count = mine.size)
        }

        // A region's service categories grouped by dinas (OPD); opd_id keeps one dinas, or one unit under it.
        stub.route("GET", "/ticket/citizen/kabupatenkota/(\\d+)/ticket-categories") { call ->
            val store = call.stub.store
            val opdId = call.query["opd_id"]?.toIntOrNull()
            val list = synchronized(store) {
                store.categories.filter { it.kabupatenKotaId == call.params[0].toInt() && it.status == 1 && (opdId == null || it.dinasId == opdId || it.unitId == opdId) }
            }
            val groups = list.groupBy { it.dinasId }.map { (dinasId, cats) ->
                linkedMapOf("id" to dinasId, "nama" to cats.first().dinas, "kode" to "$dinasId", "parentId" to 0,
                    "TicketCategories" to cats.map(::categoryJson))
            }
            ok(groups, count = groups.size)
        }

        // A region's published blog posts: filter[] "blog.kabupatenkotaid|eq|<id>", sort[]
        // "-blog.updatedAt" (newest first), page[number] from 1 and page[size].
        stub.route("GET", "/api/taxpayer/blog") { call ->
            val store = call.stub.store
            val filter = call.query["filter[]"].orEmpty().split("|")
            if (filter.size != 3 || filter[0] != "blog.kabupatenkotaid" || filter[1] != "eq") return@route fail(400, "Unknown filter")
            val region = filter[2].toIntOrNull() ?: return@route fail(400, "Unknown region")
            var list = synchronized(store) { store.blogs.filter { it.kabupatenKotaId == region && it.status == 1 } }
            list = if (call.query["sort[]"] == "-blog.updatedAt") list.sortedByDescending { it.updatedAt } else list.sortedBy { it.updatedAt }
            page(list.map(::blogJson), call.query)
        }
    }

    /** The shape of the app's NotificationDao. */
    fun notificationJson(n: Store.Notification): Map<String, Any?> = linkedMapOf(
        "Id" to n.id, "SmartgovLayananId" to 0, "PegawaiIdAsal" to n.pegawaiIdAsal, "PegawaiIdTujuan" to n.pegawaiIdTujuan,
        "TicketId" to n.ticketId, "Title" to n.title, "Content" to n.content, "Link" to n.link, "Status" to n.status,
        "CreatedBy" to null, "UpdatedBy" to null, "UpdatedAt" to n.createdAt, "CreatedAt" to n.createdAt,
    )

    /** The shape of the app's CategoryDao; its OPD is the unit that offers it, if one does. */
    fun categoryJson(c: Store.Category): Map<String, Any?> = linkedMapOf(
        "Id" to c.id, "OpdKabupatenKotaId" to if (c.unitId > 0) c.unitId else c.dinasId, "Name" to c.name, "Description" to c.description,
        "Estimation" to 1, "Code" to c.code, "Type" to c.type, "Status" to c.status, "CreatedBy" to null,
        "CreatedAt" to 0, "UpdatedBy" to null, "UpdatedAt" to 0, "JamOperasional" to null, "JenisPendaftaranLayanan" to c.jenisPendaftaranLayanan,
        "TipeLayanan" to c.tipeLayanan, "Ikon" to null, "TicketCategoryContentConfig" to listOfNotNull(c.value?.let { mapOf("Value" to it) }), "TipeDisposisi" to 0,
        "IsAutoApprove" to 0, "AlurLayanan" to "1",
    )

    /** The shape of the app's BlogDao. */
    fun blogJson(b: Store.Blog): Map<String, Any?> = linkedMapOf(
        "createdBy" to b.createdBy, "createdAt" to b.createdAt, "updatedBy" to null, "updatedAt" to b.updatedAt, "id" to b.id,
        "blogCategoryId" to b.blogCategoryId, "title" to b.title, "thumbnailPath" to b.thumbnailPath, "content" to b.content,
        "tags" to b.tags, "provinsiId" to 0, "kabupatenKotaId" to b.kabupatenKotaId, "status" to b.status,
    )
}
